/*
 * Converts fields bound from a JSON search request into a CardFilter for bean type 47, the same
 * type the card readers in CardJsonDao use. Company is always set; card parameters, station,
 * format, card type and assigned status are applied only when given.
 */
package axs.web.urm.json;

import axs.util.StringUtils;
import axs.wsm.data.query.CardFilter;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import gnu.trove.TByteArrayList;

public final class CardJsonFilter {
    public String cardParameter;
    public boolean byClearCode;
    public boolean byCardCode;
    public boolean includeDisabled;
    public int company;
    public int station;
    public int cardFormat;
    public int byAssigned;
    public int byCardType;

    public CardFilter toAxsFilter() {
        final CardFilter filter = new CardFilter();
        filter.setBeanType((short) 47);

        // A comma list such as " a, ,b " becomes ["a", "b"], since blank entries are dropped and
        // the rest are trimmed.
        if (!StringUtils.isEmptyString(cardParameter)) {
            filter.setCardParameterArray(Iterables.toArray(
                Splitter.on(',').omitEmptyStrings().trimResults().split(cardParameter),
                String.class
            ));

            // At most one type is ever added, and byClearCode wins when both flags are set; with
            // neither flag set, no parameter type is applied.
            final TByteArrayList type = new TByteArrayList(2);

            // 0 = search by clear code, 1 = search by card code
            if (byClearCode) {
                type.add((byte) 0);
            } else if (byCardCode) {
                type.add((byte) 1);
            }

            if (!type.isEmpty()) {
                filter.setCardParameterType(type.toNativeArray()[0]);
            }
        }

        // includeDisabled selects code 1 for both the enabled and valid-period filters, and
        // otherwise code 2.
        if (includeDisabled) {
            filter.setEnabled((byte) 1);
            filter.setValidPeriod((byte) 1);
        } else {
            filter.setEnabled((byte) 2);
            filter.setValidPeriod((byte) 2);
        }

        filter.setCompany(company);

        if (station != 0) {
            filter.setStation(station);
        }

        if (cardFormat != 0) {
            filter.setXatlasFormatId(cardFormat);
        }

        // Only a negative byCardType leaves the card type unrestricted, so the field's default of
        // 0 is a real filter value; the value is narrowed to byte.
        if (byCardType >= 0) {
            filter.setCardType((byte)byCardType);
        }

        if (byAssigned != 0) {
            filter.setAssignedStatus(byAssigned);
        }

        return filter;
    }
}
