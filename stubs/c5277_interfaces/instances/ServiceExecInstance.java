/*
 * Declares the calls a service answers and the constructor its subclasses call; here that
 * constructor keeps neither argument.
 */
package c5277_interfaces.instances;

import c5277_configuration.ConfigurationRecord;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.LogHandler;
import c5277_interfaces.ServiceHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;

import java.util.HashMap;

/***********************************************************************************************************************
 * Stand-in for the service platform's API, which is not in this repo: only the members that this service uses.
 **********************************************************************************************************************/
public abstract class ServiceExecInstance extends Instance {
	protected String version;
	protected ServiceHandler serviceHandler;
	
	public ServiceExecInstance(LogHandler _log, long _timeDelta) {
	}
	
	public abstract EProcResult init(HashMap<Integer, String> _params, ServiceHandler _serviceHandler);
	
	public abstract EProcResult exec(String _action, HashMap<Integer, ConfigurationRecord> _records, Integer _orderSN, ELang _lang, Instance.ProgressHandler _ph);
	
	public abstract EProcResult inquire(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events);
	
	public abstract EProcResult exec(ECommandType _command, int _channelNum, byte[] _param);
	
	public abstract EProcResult info(DeviceInfo _info, boolean _uidAddrerssing);
}
