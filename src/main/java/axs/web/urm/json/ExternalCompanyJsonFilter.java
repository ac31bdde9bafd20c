/*
 * Builds an ExtCompanyFilter from a comma-separated search string and four flags that choose which
 * parameter type codes go with it.
 */
package axs.web.urm.json;

import axs.wsm.data.query.ExtCompanyFilter;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import gnu.trove.TByteArrayList;

public final class ExternalCompanyJsonFilter {
  public String textParam;
  public boolean byName;
  public boolean byVat;
  public boolean byDescription;
  public boolean byDenomination;

  public ExtCompanyFilter toAxsFilter(){
    ExtCompanyFilter filter = new ExtCompanyFilter();
    // A null or empty textParam leaves the filter unset. Otherwise "a, ,b" splits to ["a","b"].
    // Type codes are appended in the order name, vat, description, denomination, and the array
    // stays empty if no flag is true.
    if(textParam!=null && !textParam.equals("")){
      filter.setParameter(Iterables.toArray(Splitter.on(',').omitEmptyStrings().trimResults().split(textParam),String.class));
      final TByteArrayList typeList = new TByteArrayList(4);
      if(byName){typeList.add((byte) 1);}
      if(byVat){typeList.add((byte) 3);}
      if(byDescription){typeList.add((byte) 2);}
      if(byDenomination){typeList.add((byte) 4);}
      filter.setParameterTypes(typeList.toNativeArray());
    }
    return filter;
  }
}
