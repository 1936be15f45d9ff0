package c5277_configuration;

/***********************************************************************************************************************
 * Stand-in for the service platform's API, which is not in this repo: only the members that this service uses.
 **********************************************************************************************************************/
public abstract class ConfigurationRecord {
	public final int index;
	
	protected ConfigurationRecord(int _index) {
		index = _index;
	}
}
