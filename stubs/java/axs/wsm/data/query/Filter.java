// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * What the server selects of a bean type. Text criteria: a record matches when one parameter is
 * contained, ignoring case, in one of the fields the parameter types choose.
 */
public class Filter extends OrderClause {
    private static final long serialVersionUID = 1L;

    private short beanType;
    private String[] parameter;
    private byte[] parameterTypes = new byte[0];

    public short getBeanType() { return beanType; }
    public void setBeanType(short beanType) { this.beanType = beanType; }

    public void setParameter(String[] parameter) { this.parameter = parameter; }

    public void setParameterTypes(byte[] parameterTypes) { this.parameterTypes = parameterTypes; }

    /** whether the record is selected */
    public boolean accepts(Object bean, ClientManager server) throws RemoteException {
        if (parameter == null) return true;
        for (byte type : parameterTypes) {
            for (String text : texts(bean, type, server)) {
                for (String p : parameter) {
                    if (text != null && text.toLowerCase().contains(p.toLowerCase())) return true;
                }
            }
        }
        return false;
    }

    /** the texts of a record that a text criterion of that type searches */
    protected List<String> texts(Object bean, byte type, ClientManager server) throws RemoteException {
        return Collections.emptyList();
    }

    /** the three-way criteria: enabled 1 all, 2 enabled only; validPeriod 1 all, 2 valid now (null dates are open) */
    protected static boolean enabledAndValid(byte enabled, byte validPeriod, boolean beanEnabled, Date start, Date end) {
        Date now = new Date();
        boolean valid = (start == null || !start.after(now)) && (end == null || !end.before(now));
        return (enabled != 2 || beanEnabled) && (validPeriod != 2 || valid);
    }
}
