package root;

import c5277_configuration.BlockendCR;
import c5277_configuration.BlockstartCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.LogHandler;
import c5277_interfaces.ServiceHandler;
import c5277_interfaces.Utils;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.instances.Instance;
import c5277_interfaces.instances.ServiceExecInstance;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/***********************************************************************************************************************
 * Service shows info about network interfaces.
 **********************************************************************************************************************/
public class x0000x0004_system_network_info extends ServiceExecInstance {
	/***********************************************************************************************************************
	 * Class constructor.
	 *
	 * @param	_log LogHandler
	 * @param	_timeDelta long - allowed time for process in ms
	 **********************************************************************************************************************/	
	public x0000x0004_system_network_info(LogHandler _log, long _timeDelta) {
		super(_log, _timeDelta);
		
		version = "0.1";
	}	
	
	/***********************************************************************************************************************
	 * Method is executed once before the first exec() call. Only stores the service handler.
	 *
	 * @param	_params HashMap of Integer identifiers and STRING values from service call request JSON
	 * @param	_serviceHandler ( see c5277_interfaces.ServiceHandler )
	 * @return 	EProcResult.OK
	 **********************************************************************************************************************/	
	public EProcResult init(HashMap<Integer, String> _params, ServiceHandler _serviceHandler) {

		// The handler is stored for later use, and init never fails.
		serviceHandler = _serviceHandler;
		
		return EProcResult.OK;
	}
	
	/***********************************************************************************************************************
	 * Each interface is autoconfigured as a series of records between BlockstartCR/BlockendCR fields.
	 *
	 * @param	_action STRING used only for multischedulers
	 * @param	_records HashMap<Integer, ConfigurationRecord> output records from method params
	 * @param	_orderSN Integer used only for multischedulers
	 * @param	_lang Language used
	 * @param	_ph ProgressHandler reference
	 * @return 	EProcResult.OK, or EProcResult.ERROR when listing fails
	 **********************************************************************************************************************/	
	public EProcResult exec(String _action, HashMap<Integer, ConfigurationRecord> _records, Integer _orderSN, ELang _lang, Instance.ProgressHandler _ph) {
		
		try {
			// The counter is one shared object so that records from nested sub-interfaces keep
			// numbering in the same sequence as their parent's records. Numbering starts at 0.
			AtomicInteger index= new AtomicInteger(0);
			recursion(index, _records, NetworkInterface.getNetworkInterfaces(), _lang);
		} catch(Exception ex) {
			ex.printStackTrace();
			return EProcResult.ERROR;
		}
		
		return EProcResult.OK;
	}
	
	/***********************************************************************************************************************
	 * Event inquire cannot be used in this proc
	 *
	 * @param	_measures HashMap<Integer, Object> list of existing measures w.r.t. allocated channels.
	 * @param	_events HashMap of Integers and Events where an Integer identifies a channel.
	 * @return	EProcResult.UNSUPPORTED
	 *
	 **********************************************************************************************************************/	
	public EProcResult inquire(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events) {
		return EProcResult.UNSUPPORTED;
	}
	
	/***********************************************************************************************************************
	 * Direct communication methods are not used.
	 *
	 * @param	_command ECommandType enum
	 * @param	_channelNum int or -1 for does not matter
	 * @param	_param byte array of input parameter
	 * @return 	EProcResult.UNSUPPORTED
	 **********************************************************************************************************************/
	public EProcResult exec(ECommandType _command, int _channelNum, byte[] _param) {
		return EProcResult.UNSUPPORTED;
	}
	
	/***********************************************************************************************************************
	 * Device info is not supported.
	 *
	 * @param	_info DeviceInfo where to return info
	 * @param	_uidAddrerssing boolean is UID addressing supported
	 * @return 	EProcResult.UNSUPPORTED
	 **********************************************************************************************************************/
	public EProcResult info(DeviceInfo _info, boolean _uidAddrerssing) {
		return EProcResult.UNSUPPORTED;
	}
	
	/***********************************************************************************************************************
	 * Obtains network info from an enumeration of NetworkInterface objects, descending into sub-interfaces.
	 *
	 * @param	_index AtomicInteger index of an actual conf record
	 * @param	_records HashMap<Integer, ConfigurationRecord> autoconf records
	 * @param	_nis Enumeration of NetworkInterface
	 * @param	_lang lang constants
	 **********************************************************************************************************************/
	void recursion(AtomicInteger _index, HashMap<Integer, ConfigurationRecord> _records, Enumeration<NetworkInterface> _nis, ELang _lang) throws SocketException {
		
		while(_nis.hasMoreElements()) {
			NetworkInterface ni = _nis.nextElement();
			
			// An interface with no addresses is skipped whole, along with any sub-interfaces it
			// has, so it gets no block at all.
			if(ni.getInetAddresses().hasMoreElements()) {
				// The block title has the form name(up|down[,loopback][,ptp][,virtual]), with the
				// flags always in this order.
				StringBuilder sb = new StringBuilder(ni.getDisplayName());
				sb
					.append("(")
					.append(ni.isUp() ? "up" : "down");
					
				if(ni.isLoopback()) {
					sb.append(",loopback");
				}
					
				if(ni.isPointToPoint()) {
					sb.append(",ptp");
				}

				if(ni.isVirtual()) {
					sb.append(",virtual");
				}
				sb.append(")");
				
				// Java evaluates arguments left to right, so get() supplies the map key before
				// getAndIncrement() advances the counter. The key and the record's own index
				// therefore always match, and each put uses the next free number.
				_records.put(_index.get(), new BlockstartCR(_index.getAndIncrement(), sb.toString(), false));
	
				if(null != ni.getHardwareAddress()) {
					sb = new StringBuilder();
					for(byte octet : ni.getHardwareAddress()) {
						// The &255 turns the signed byte into 0..255, so -1 becomes 255 before it
						// is converted to hex.
						sb
							.append(Utils.Byte2Hex(octet&255))
							.append(":");
					}
					// Every octet is written with a trailing ":", so the last separator is
					// removed. Six octets give six hex pairs joined by five colons.
					sb.deleteCharAt(sb.length()-1);
					_records.put(_index.get(), new TextfieldCR(_index.getAndIncrement(), "MAC address", sb.toString(), null, true));
				}
				
				Enumeration<InetAddress> ias = ni.getInetAddresses();
				while(ias.hasMoreElements()) {
					InetAddress ia = ias.nextElement();
					if(ia instanceof Inet4Address) {
						_records.put(_index.get(), new TextfieldCR(_index.getAndIncrement(), "Inet address(IPv4)", iaTrim(ia), null, true));
					} else if(ia instanceof Inet6Address) {
						_records.put(_index.get(), new TextfieldCR(_index.getAndIncrement(), "Inet address(IPv6)", iaTrim(ia), null, true));
					} else {
						_records.put(_index.get(), new TextfieldCR(_index.getAndIncrement(), "Inet address", iaTrim(ia), null, true));
					}
				}
				
				// Sub-interface blocks are written before this interface's BlockendCR, so they
				// nest inside the parent block.
				if(null != ni.getSubInterfaces() && ni.getSubInterfaces().hasMoreElements()) {
					recursion(_index, _records, ni.getSubInterfaces(), _lang);
				}
				
				// Every BlockstartCR written above gets exactly one matching BlockendCR here.
				_records.put(_index.get(), new BlockendCR(_index.getAndIncrement()));
			}
		}
	}
	
	/***********************************************************************************************************************
	 * Returns String representation of a given InetAddress without a leading slash.
	 *
	 * @param	_ia InetAddress
	 * @return 	String or null
	 **********************************************************************************************************************/
	public String iaTrim(InetAddress _ia) {
		if(null != _ia) {
			// InetAddress.toString() gives "hostname/literal", and the hostname part is empty when
			// none is known. Only a leading "/" is removed, so a string that contains a hostname
			// is returned unchanged.
			String str = _ia.toString();
			if(null != str) {
				if(str.startsWith("/")){
					return str.substring(1);
				}
				return str;
			}
		}
		
		// Null is returned when the address is null.
		return null;
	}
}
