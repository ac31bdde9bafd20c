// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.data.query;

import axs.client.ClientManager;
import axs.db.types.CardTechnology;
import axs.wsm.beans.CardBean;

import com.google.common.primitives.Bytes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.rmi.RemoteException;

/**
 * Cards: card parameters by type 0 clear code, 1 technology code; enabled, valid period, company,
 * station, card format, card type, assigned (1) or free (2), lost, destroyed, holder.
 */
public class CardFilter extends Filter {
    private static final long serialVersionUID = 1L;

    public static final ColumnOrder ORDER_CLEARCODE = new ColumnOrder("clearCode", (short) 0);

    private byte enabled;
    private byte validPeriod;
    private int company;
    private int station;
    private int xatlasFormatId;
    private byte[] cardTypes;
    private int assignedStatus;
    private Boolean lost;
    private Boolean destroyed;
    private int userId;

    public CardFilter() {
        setBeanType((short) 47);
    }

    public void setCardParameterArray(String[] parameters) { setParameter(parameters); }

    public void setCardParameter(String parameter) { setParameter(new String[] {parameter}); }

    public void setCardParameterType(byte type) { setParameterTypes(new byte[] {type}); }

    public void setEnabled(byte enabled) { this.enabled = enabled; }

    public void setValidPeriod(byte validPeriod) { this.validPeriod = validPeriod; }

    public void setCompany(int company) { this.company = company; }

    public void setStation(int station) { this.station = station; }

    public void setXatlasFormatId(int formatId) { xatlasFormatId = formatId; }

    public void setCardType(byte cardType) { cardTypes = new byte[] {cardType}; }

    public void setCardType(byte[] cardTypes) { this.cardTypes = cardTypes; }

    public void setAssignedStatus(int assignedStatus) { this.assignedStatus = assignedStatus; }

    public void setLost(Boolean lost) { this.lost = lost; }

    public void setDestroyed(Boolean destroyed) { this.destroyed = destroyed; }

    public void setUserId(int userId) { this.userId = userId; }

    @Override
    public boolean accepts(Object bean, ClientManager server) throws RemoteException {
        CardBean card = (CardBean) bean;
        boolean formatFound = false;
        for (CardTechnology t : card.getTechnologies()) {
            formatFound |= t != null && t.getCardFormatId() == xatlasFormatId;
        }
        return super.accepts(bean, server)
                && enabledAndValid(enabled, validPeriod, card.isEnabled(), card.getValidityStart(), card.getValidityEnd())
                && (company == 0 || card.getCompany() == company)
                && (station == 0 || card.getStationId() == station)
                && (xatlasFormatId == 0 || formatFound)
                && (cardTypes == null || Bytes.contains(cardTypes, card.getCardType()))
                && (assignedStatus != 1 || card.getUserId() != 0)
                && (assignedStatus != 2 || card.getUserId() == 0)
                && (lost == null || lost == card.isLost())
                && (destroyed == null || destroyed == card.isDestroyed())
                && (userId == 0 || card.getUserId() == userId);
    }

    @Override
    protected List<String> texts(Object bean, byte type, ClientManager server) {
        return texts((CardBean) bean, type);
    }

    /** the card's clear code (type 0) or technology codes (type 1) */
    static List<String> texts(CardBean card, int type) {
        if (type == 0) return Collections.singletonList(card.getClearCode());
        List<String> codes = new ArrayList<>();
        for (CardTechnology t : card.getTechnologies()) {
            if (type == 1 && t != null) codes.add(t.getCode());
        }
        return codes;
    }
}
