/*
 * Holds vehicle search options from a web request and turns them into a VehicleFilter. It splits a
 * comma-separated userParam into trimmed, non-empty terms and maps the flags onto the filter's
 * codes.
 */
package axs.web.urm.json;

import axs.util.StringUtils;
import axs.wsm.data.query.VehicleFilter;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import gnu.trove.TByteArrayList;

/**
 * The filter to search for vehicles
 */
public final class VehicleJsonFilter {

    public String userParam;
    public boolean byPlate;
    public boolean byIdentifier;
    public boolean includeDisabled;
    public byte cardAssigned;
    public int authorization;
    public int company;

    public VehicleFilter toAxsFilter() {
        VehicleFilter result = new VehicleFilter();
        result.setBeanType((short) 30);
        // Terms and parameter types are set only when userParam has text; for example, " AB1, ,cd
        // " gives the terms "AB1" and "cd". If neither byPlate nor byIdentifier is set, the type
        // array is empty.
        if (!StringUtils.isEmptyString(userParam)) {
            result.setParameter(Iterables.toArray(
                Splitter.on(',').omitEmptyStrings().trimResults().split(userParam),
                String.class));
            TByteArrayList parameterTypes = new TByteArrayList(2);
            if (byPlate) {
                parameterTypes.add((byte) 6);
                }
            if (byIdentifier) {
                parameterTypes.add((byte) 1);
                }
            result.setParameterTypes(parameterTypes.toNativeArray());
            }
        // includeDisabled picks one code for both enabled and validPeriod; when it is false, the
        // other code is used for both.
        if (includeDisabled) {
            result.setEnabled((byte) 1);
            result.setValidPeriod((byte) 1);
        } else {
            result.setEnabled((byte) 2);
            result.setValidPeriod((byte) 2);
            }
        result.setMeetingCards(cardAssigned);
        result.setAuthorizationId(authorization);
        result.setCompany(company);
        return (result);
        }

    }
