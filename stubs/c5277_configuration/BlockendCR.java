package c5277_configuration;

/***********************************************************************************************************************
 * Stand-in for the service platform's API, which is not in this repo: only the members that this service uses.
 **********************************************************************************************************************/
public class BlockendCR extends ConfigurationRecord {
	public BlockendCR(int _index) {
		super(_index);
	}
}
