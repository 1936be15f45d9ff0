package c5277_interfaces.enums;

/***********************************************************************************************************************
 * Stand-in for the service platform's API, which is not in this repo: only the members that this service uses.
 **********************************************************************************************************************/
public enum EProcResult {
	OK,
	ERROR,
	UNSUPPORTED
}
