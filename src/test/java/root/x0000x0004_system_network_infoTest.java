/*
 * Tests the service by calling it as the platform does and checking its answers against what
 * java.net reports for the same host. The exec test walks the returned record map in key order,
 * keeping a stack of open block names: each block start pushes its interface name, each block end
 * pops it, and each text field is checked against the interface on top. It needs an interface
 * named lo that carries 127.0.0.1.
 */
package root;

import static org.junit.jupiter.api.Assertions.*;

import c5277_configuration.BlockendCR;
import c5277_configuration.BlockstartCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.enums.EProcResult;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/***********************************************************************************************************************
 * Tests of the service through the calls that the platform makes.
 **********************************************************************************************************************/
class x0000x0004_system_network_infoTest {
	/**
	 * A null log handler is passed, so none of these calls may need one.
	 */
	x0000x0004_system_network_info service = new x0000x0004_system_network_info(null, 1000);
	
	/***********************************************************************************************************************
	 * exec lists every interface that has addresses as one block, with its MAC and addresses, sub-interfaces nested.
	 **********************************************************************************************************************/
	@Test
	void execListsInterfaces() throws Exception {
		HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
		assertEquals(EProcResult.OK, service.exec(null, records, null, ELang.EN, null));
		
		Deque<String> open = new ArrayDeque<>();
		Set<String> blocks = new HashSet<>();
		boolean loopbackIPv4 = false;
		// Reading keys 0..size-1 assumes the keys have no gaps; a missing key gives null and fails
		// at the next line.
		for(int i = 0; i < records.size(); i++) {
			ConfigurationRecord record = records.get(i);
			assertEquals(i, record.index);
			if(record instanceof BlockstartCR) {
				String title = ((BlockstartCR)record).title;
				// Titles have the form name(flags), so "lo(up,loopback)" pushes "lo"; a title
				// without '(' makes substring throw.
				open.push(title.substring(0, title.indexOf('(')));
				// Set.add returns false on a repeat, so no interface may get two blocks.
				assertTrue(blocks.add(open.peek()), title);
				if(open.peek().equals("lo")) {
					assertEquals("lo(up,loopback)", title);
				}
			} else if(record instanceof BlockendCR) {
				// poll returns null on an empty stack, which marks an end without a start.
				assertNotNull(open.poll(), "BlockendCR without BlockstartCR at " + i);
			} else {
				TextfieldCR field = (TextfieldCR)record;
				// The innermost open block owns this field.
				NetworkInterface ni = NetworkInterface.getByName(open.peek());
				if(field.name.equals("MAC address")) {
					// Colon-separated hex pairs, such as "00:1a:2b".
					assertTrue(field.value.matches("\\p{XDigit}{2}(:\\p{XDigit}{2})*"), field.value);
					String[] pairs = field.value.split(":");
					byte[] mac = new byte[pairs.length];
					for(int j = 0; j < pairs.length; j++) {
						// The cast wraps values above 127, so "ff" gives 255 and then -1, matching
						// the signed bytes of getHardwareAddress.
						mac[j] = (byte)Integer.parseInt(pairs[j], 16);
					}
					assertArrayEquals(ni.getHardwareAddress(), mac);
				} else {
					// A literal address is parsed without a name lookup.
					InetAddress ia = InetAddress.getByName(field.value);
					assertTrue(Collections.list(ni.getInetAddresses()).contains(ia), field.value);
					// The field name must follow the address family.
					assertEquals(ia instanceof Inet4Address ? "Inet address(IPv4)" : "Inet address(IPv6)", field.name);
					loopbackIPv4 |= open.peek().equals("lo") && field.value.equals("127.0.0.1");
				}
			}
		}
		assertTrue(open.isEmpty(), "BlockstartCR without BlockendCR: " + open);
		assertTrue(loopbackIPv4);
		
		// Every interface with addresses gets a block.
		Set<String> addressed = new HashSet<>();
		for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if(ni.getInetAddresses().hasMoreElements()) {
				addressed.add(ni.getName());
			}
		}
		// Extra blocks are allowed; only interfaces with no address may lack one.
		assertTrue(blocks.containsAll(addressed), blocks + " lacks some of " + addressed);
	}
	
	/***********************************************************************************************************************
	 * iaTrim drops only a leading slash.
	 **********************************************************************************************************************/
	@Test
	void iaTrimDropsLeadingSlash() throws Exception {
		byte[] loopback = {127, 0, 0, 1};
		assertEquals("127.0.0.1", service.iaTrim(InetAddress.getByAddress(loopback)));
		assertEquals("localhost/127.0.0.1", service.iaTrim(InetAddress.getByAddress("localhost", loopback)));
		assertNull(service.iaTrim(null));
	}
	
	/***********************************************************************************************************************
	 * init answers OK; inquire, the command exec and info are unsupported.
	 **********************************************************************************************************************/
	@Test
	void otherCalls() {
		assertEquals(EProcResult.OK, service.init(new HashMap<>(), null));
		assertEquals(EProcResult.UNSUPPORTED, service.inquire(new HashMap<>(), new HashMap<>()));
		assertEquals(EProcResult.UNSUPPORTED, service.exec(null, -1, new byte[0]));
		assertEquals(EProcResult.UNSUPPORTED, service.info(new DeviceInfo(), false));
	}
}
