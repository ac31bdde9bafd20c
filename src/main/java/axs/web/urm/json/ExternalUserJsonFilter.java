/*
 * Builds an ExternalUserFilter from public search fields that the caller sets directly.
 * toAxsFilter maps the free text and its match flags, the enabled choice and the ids onto the
 * filter, with fixed byte codes.
 */
package axs.web.urm.json;

import axs.util.StringUtils;
import axs.wsm.data.query.ExternalUserFilter;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import gnu.trove.TByteArrayList;

public final class ExternalUserJsonFilter
{
    public String userParam;
    public boolean bySurname;
    public boolean byIdentifier;
    public boolean byClearCode;
    public boolean byCardCode;
    public boolean includeDisabled;
    public byte cardAssigned = 1;
    public byte biometric = 0;
    public int authorization;
    public int company;
    public int externalCompany;
    public int userTypology;

    public ExternalUserFilter toAxsFilter()
    {
        ExternalUserFilter wsmFilter = new ExternalUserFilter();
        wsmFilter.setBeanType((short) 29);
        
        // The text is split on commas, trimmed, and stripped of empty pieces, so "Rossi, ,
        // Bianchi" becomes ["Rossi", "Bianchi"]. Parameter types are set only when there is text,
        // and they follow the order surname, identifier, clear code, card code. If no flag is set
        // they are an empty array.
        if (!StringUtils.isEmptyString(userParam))
        {
            wsmFilter.setParameter(Iterables.toArray(Splitter.on(',').omitEmptyStrings().trimResults().split(userParam), String.class));
            TByteArrayList filterTypes = new TByteArrayList(4);
            if (bySurname)
                filterTypes.add((byte) 2);
            if (byIdentifier)
                filterTypes.add((byte) 1);
            if(byClearCode)
                filterTypes.add((byte) 3);
            if (byCardCode)
                filterTypes.add((byte) 7);
            wsmFilter.setParameterTypes(filterTypes.toNativeArray());            
        }
        
        // One flag picks the code used for both the enabled and the valid-period settings.
        if (includeDisabled)
        {
            wsmFilter.setEnabled((byte) 1);
            wsmFilter.setValidPeriod((byte) 1);
        }
        else
        {
            wsmFilter.setEnabled((byte) 2);
            wsmFilter.setValidPeriod((byte) 2);            
        }
        
        // cardAssigned (default 1) and biometric (default 0) are passed through unchanged.
        wsmFilter.setMeetingCards(cardAssigned);
        wsmFilter.setEnrolledStatus(biometric);        
        wsmFilter.setAuthorizationId(authorization);
        wsmFilter.setCompany(company);
        wsmFilter.setExternalCompany(externalCompany);
        // A typology of 0 leaves the user types unset, so no typology restriction is applied here.
        if (userTypology != 0)
            wsmFilter.setUserTypes(new int[]{userTypology});
        
        return wsmFilter;
    }
}
