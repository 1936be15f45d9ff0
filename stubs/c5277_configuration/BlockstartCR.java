package c5277_configuration;

/***********************************************************************************************************************
 * Stand-in for the service platform's API, which is not in this repo: only the members that this service uses.
 **********************************************************************************************************************/
public class BlockstartCR extends ConfigurationRecord {
	public final String title;
	public final boolean collapsed;
	
	public BlockstartCR(int _index, String _title, boolean _collapsed) {
		super(_index);
		title = _title;
		collapsed = _collapsed;
	}
}
