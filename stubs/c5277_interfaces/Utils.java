package c5277_interfaces;

/***********************************************************************************************************************
 * Stand-in for the service platform's API, which is not in this repo: only the members that this service uses.
 **********************************************************************************************************************/
public class Utils {
	/***********************************************************************************************************************
	 * Returns two hex digits for a value in 0..255.
	 *
	 * @param	_value int 0..255
	 * @return 	String
	 **********************************************************************************************************************/
	public static String Byte2Hex(int _value) {
		return String.format("%02x", _value);
	}
}
