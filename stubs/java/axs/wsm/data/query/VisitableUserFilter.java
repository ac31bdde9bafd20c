// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;
import axs.wsm.beans.CardBean;
import axs.wsm.beans.SystemUserBean;
import axs.wsm.beans.VehicleBean;
import axs.wsm.beans.VisitableUserBean;

import com.google.common.primitives.Ints;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * System users: text criteria 1 identifier, 2 last name, 3 clear code and 7 technology code of a card
 * held, 6 plate; enabled, valid period, with or without cards, authorization, company, user typology.
 */
public class VisitableUserFilter extends Filter {
    private static final long serialVersionUID = 1L;

    public static final ColumnOrder ORDER_COMPANY = new ColumnOrder("company", (short) 11);
    public static final ColumnOrder ORDER_USER_TYPE = new ColumnOrder("userTypeId", (short) 22);

    private byte enabled;
    private byte validPeriod;
    private byte meetingCards;
    private byte enrolledStatus;
    private int authorizationId;
    private int company;
    private int[] userTypes;

    public void setEnabled(byte enabled) { this.enabled = enabled; }

    public void setValidPeriod(byte validPeriod) { this.validPeriod = validPeriod; }

    /** 0 or 1 all, 2 with cards, 3 without */
    public void setMeetingCards(byte meetingCards) { this.meetingCards = meetingCards; }

    /** accepted and ignored: there are no biometrics here */
    public void setEnrolledStatus(byte enrolledStatus) { this.enrolledStatus = enrolledStatus; }

    public void setAuthorizationId(int authorizationId) { this.authorizationId = authorizationId; }

    public void setCompany(int company) { this.company = company; }

    public void setUserTypes(int[] userTypes) { this.userTypes = userTypes; }

    @Override
    public boolean accepts(Object bean, ClientManager server) throws RemoteException {
        SystemUserBean user = (SystemUserBean) bean;
        return super.accepts(bean, server)
                && enabledAndValid(enabled, validPeriod, user.isEnabled(), user.getValidityStart(), user.getValidityEnd())
                && (meetingCards < 2 || (user.getUserCards().length > 0) == (meetingCards == 2))
                && (authorizationId == 0 || holds(user, authorizationId))
                && (company == 0 || user.getCompany() == company)
                && (userTypes == null || bean instanceof VisitableUserBean
                        && Ints.contains(userTypes, ((VisitableUserBean) bean).getUserTypeId()));
    }

    private static boolean holds(SystemUserBean user, int authorization) {
        for (Iterator<Integer> sites = user.getAuthorizations().iterator(); sites.hasNext();) {
            if (user.getAuthorizations().getAuthorization(sites.next()).contains(authorization)) return true;
        }
        return false;
    }

    @Override
    protected List<String> texts(Object bean, byte type, ClientManager server) throws RemoteException {
        SystemUserBean user = (SystemUserBean) bean;
        List<String> texts = new ArrayList<>();
        switch (type) {
            case 1:
                return Collections.singletonList(user.getIdentifier());
            case 2:
                return bean instanceof VisitableUserBean ? Collections.singletonList(((VisitableUserBean) bean).getLastname()) : texts;
            case 6:
                return bean instanceof VehicleBean ? Collections.singletonList(((VehicleBean) bean).getPlate()) : texts;
            case 3:
            case 7:
                for (int cardId : user.getUserCards()) {
                    texts.addAll(CardFilter.texts(server.<CardBean>readBean(cardId, (short) 47), type == 3 ? 0 : 1));
                }
                return texts;
            default:
                return texts;
        }
    }
}
