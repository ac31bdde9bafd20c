/*
 * Serves card lists in two modes chosen by the request filter. With availableOnly, it asks for
 * cards by assigned status, not lost and not destroyed, narrowed by a card type derived from
 * userBeanType and by an optional clear code. Otherwise it asks for the cards of userId,
 * optionally only card type 4. Pagination is applied last, then the DAO fills the records and
 * returns the total.
 */
package axs.web.urm;

import axs.util.StringUtils;
import axs.web.extjs.BasicFilter;
import axs.web.extjs.Stores;
import axs.web.jackson.Jackson;
import axs.web.urm.json.UserCardJsonDao;
import axs.wsm.data.query.CardFilter;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class UserCardReadServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	/**
	 * Filter names and the types that Stores.parseFilter converts their values to.
	 */
	private final ImmutableMap<String, Class<?>> filterParams = Stores.parameterMap
			("userId", Integer.class,
      		"userBeanType", Short.class,
      		"availableOnly", Boolean.class,
      		"temporaryOnly",  Boolean.class,
      		"clearCode", String.class
      		);
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		final BasicFilter filter = Stores.parseFilter(req, filterParams);
		final int userId = filter.getInt("userId", 0);
		final boolean availableOnly = filter.getBoolean("availableOnly", false);
		final boolean temporaryOnly = filter.getBoolean("temporaryOnly", false);
		// With no user and no availableOnly there is nothing to query, so an empty successful
		// reply is sent.
		if (userId == 0 && !availableOnly) {
			Jackson.writeJson(resp, Jackson.mapOf("records", new Object[0], "success", Boolean.TRUE, "total", 0));
			return;
		}

		final ObjectNode result = Jackson.newMapper().getNodeFactory().objectNode();
		
		final ArrayNode records = result.putArray("records");
		final CardFilter cardFilter = new CardFilter();
		// availableOnly wins over userId and temporaryOnly: userId=5, availableOnly=true takes
		// this branch and ignores 5.
		if (availableOnly) {
			cardFilter.setAssignedStatus(2);
			cardFilter.setLost(Boolean.FALSE);
			cardFilter.setDestroyed(Boolean.FALSE);
			assignCardType(cardFilter, filter.getShort("userBeanType", (short) 0));
			String clearCode = filter.getString("clearCode", "");
			// The clear code is applied only when non-empty, with parameter type 0.
			if (!StringUtils.isEmptyString(clearCode)) {
				cardFilter.setCardParameter(clearCode);
				cardFilter.setCardParameterType((byte) 0);
			}
		} else {
			cardFilter.setUserId(userId);
			if (temporaryOnly) {
				cardFilter.setCardType((byte) 4);
			}
		}
		// Pagination is set on the same filter after all criteria, so paging works on the narrowed
		// set.
		Stores.applyPagination(cardFilter, req);
		result.put("total", UserCardJsonDao.byFilter(cardFilter).readAll(records));
		result.put("success", true);

		resp.setStatus(HttpServletResponse.SC_OK);
		Jackson.writeJsonTree(resp, result);
	}

	// Restricts the filter to the card types matching the given user bean type.
	private void assignCardType(CardFilter filter, short userBeanType) {
		// Codes not listed, including the default 0, set no card type on the filter; code 33 sets
		// two types, 5 and 3.
		switch (userBeanType) {
			case 28:
				filter.setCardType((byte) 0); 
				break;
			case 29:
				filter.setCardType((byte) 1); 
				break;
			case 30:
				filter.setCardType((byte) 2); 
				break;
			case 33:
				filter.setCardType(new byte[]{5, 3}); 
				break;
			case 133:
				filter.setCardType((byte) 10); 
				break;
		}
		
	}
}
