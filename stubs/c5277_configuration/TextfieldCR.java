package c5277_configuration;

/***********************************************************************************************************************
 * Stand-in for the service platform's API, which is not in this repo: only the members that this service uses.
 **********************************************************************************************************************/
public class TextfieldCR extends ConfigurationRecord {
	public final String name;
	public final String value;
	public final String hint;
	public final boolean readOnly;
	
	public TextfieldCR(int _index, String _name, String _value, String _hint, boolean _readOnly) {
		super(_index);
		name = _name;
		value = _value;
		hint = _hint;
		readOnly = _readOnly;
	}
}
