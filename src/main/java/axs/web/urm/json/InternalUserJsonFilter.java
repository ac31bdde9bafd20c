/*
 * Holds request filter fields and converts them into an InternalUserFilter for internal-user
 * queries.
 */
package axs.web.urm.json;

import axs.util.StringUtils;
import axs.wsm.data.query.InternalUserFilter;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import gnu.trove.TByteArrayList;

public final class InternalUserJsonFilter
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
  public int userTypology;

  public InternalUserFilter toAxsFilter()
  {
    InternalUserFilter filter = new InternalUserFilter();
    filter.setBeanType((short) 28);
    // Search text is split on commas, trimmed and stripped of empties: "a, ,b" gives [a, b]. The
    // type list follows the order of the set flags and is set only when text exists, so the four
    // by* flags have no effect otherwise.
    if (!StringUtils.isEmptyString(userParam))
    {
      filter.setParameter(Iterables.toArray(Splitter.on(',').omitEmptyStrings()
          .trimResults().split(userParam), String.class));
      TByteArrayList list = new TByteArrayList(4);
      if (bySurname)
        list.add((byte) 2);
      if (byIdentifier)
        list.add((byte) 1);
      if (byClearCode)
        list.add((byte) 3);
      if (byCardCode)
        list.add((byte) 7);
      filter.setParameterTypes(list.toNativeArray());
    }
    // One flag sets the enabled and valid period filters together.
    if (includeDisabled)
    {
      filter.setEnabled((byte) 1);
      filter.setValidPeriod((byte) 1);
    }
    else
    {
      filter.setEnabled((byte) 2);
      filter.setValidPeriod((byte) 2);
    }
    filter.setMeetingCards(cardAssigned);
    filter.setEnrolledStatus(biometric);
    filter.setAuthorizationId(authorization);
    filter.setCompany(company);
    // A value of 0 leaves user types unset.
    if (userTypology != 0)
      filter.setUserTypes(new int[] { userTypology });
    return filter;
  }
}
