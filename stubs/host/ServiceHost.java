package host;

import c5277_configuration.BlockendCR;
import c5277_configuration.BlockstartCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.LogHandler;
import c5277_interfaces.ServiceHandler;
import c5277_interfaces.enums.ELang;

import java.util.HashMap;
import java.util.TreeMap;

import root.x0000x0004_system_network_info;

/***********************************************************************************************************************
 * Example host: does the service platform's part, which is not in this repo. It creates the service, calls it as the
 * platform would, and prints what it returns.
 **********************************************************************************************************************/
public class ServiceHost {
	public static void main(String[] _args) {
		x0000x0004_system_network_info service = new x0000x0004_system_network_info(new LogHandler() {}, 1000);
		System.out.println("init: " + service.init(new HashMap<>(), new ServiceHandler() {}));
		
		HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
		System.out.println("exec: " + service.exec(null, records, null, ELang.EN, null));
		
		// Records are printed in index order; what stands inside a block is indented one step deeper.
		String indent = "";
		for(ConfigurationRecord record : new TreeMap<>(records).values()) {
			if(record instanceof BlockendCR) {
				indent = indent.substring(1);
				System.out.println(record.index + "\t" + indent + "end");
			} else if(record instanceof BlockstartCR) {
				System.out.println(record.index + "\t" + indent + ((BlockstartCR)record).title);
				indent += "\t";
			} else {
				TextfieldCR field = (TextfieldCR)record;
				System.out.println(record.index + "\t" + indent + field.name + ": " + field.value);
			}
		}
		
		System.out.println("inquire: " + service.inquire(new HashMap<>(), new HashMap<>()));
		System.out.println("exec(command): " + service.exec(null, -1, new byte[0]));
		System.out.println("info: " + service.info(new DeviceInfo(), false));
	}
}
