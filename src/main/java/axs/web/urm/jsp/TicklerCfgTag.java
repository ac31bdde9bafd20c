/*
 * Reads the tickler configuration beans through the subject's client manager and renders them into
 * the page as one pretty-printed JSON object. Each key of the object is a user type written as a
 * decimal string, and its value is an array with one object per bean of that type. Beans keep
 * their read order within each array.
 */
package axs.web.urm.jsp;

import axs.web.jackson.Jackson;
import axs.web.shiro.AxsSubject;
import axs.wsm.beans.TicklerConfigurationBean;
import axs.wsm.data.query.TicklerFilter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import gnu.trove.TShortObjectHashMap;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TicklerCfgTag extends TagSupport
{

	private static final long serialVersionUID = 1L;

	@Override
	public int doStartTag() throws JspException {
		
		try {
			TicklerFilter filter = new TicklerFilter();
			Collection<TicklerConfigurationBean> confBeans = AxsSubject.getClientManager().readBean((short) 150, filter);
			
			ObjectMapper objectMapper = Jackson.newMapper();
			ObjectNode ticklerCfg = objectMapper.getNodeFactory().objectNode();
			
			// Configurations are grouped into one JSON array per user type
			TShortObjectHashMap<ArrayNode> userTypes = new TShortObjectHashMap<>();
			for (TicklerConfigurationBean bean: confBeans){
				short userType = bean.getUserType();
				
				// The map is the only record of which arrays already exist. A second putArray call
				// for the same key would replace the earlier array. For example, beans of types 1,
				// 2 and 1 give {"1":[first,third],"2":[second]}.
				ArrayNode userTypeCfg = userTypes.get(userType);
				if (userTypeCfg == null) {
					userTypeCfg = ticklerCfg.putArray(Short.toString(userType));
					userTypes.put(userType, userTypeCfg);
				}
				
				ObjectNode beanCfg = userTypeCfg.addObject();
				beanCfg.put("id", bean.getId());
				beanCfg.put("expiryName", bean.getExpiryName());
				beanCfg.put("expiryLabel", bean.getExpiryLabel());
				beanCfg.put("manageEnabled", bean.isManageEnabled());
				beanCfg.put("expiryBasedPolicy", bean.isExpiryBasedPolicy());
				beanCfg.put("renewalBasedPolicy", bean.isRenewalBasedPolicy());
			}
			
			JspWriter out = pageContext.getOut();
			// The generator writes straight into the page's output stream.
			JsonGenerator jsonGenerator = objectMapper.getFactory().createGenerator(out);
			jsonGenerator.useDefaultPrettyPrinter();	
			objectMapper.writeTree(jsonGenerator, ticklerCfg);
			
			// The tag has no body to evaluate, since all output is written above.
			return SKIP_BODY;
		} catch (IOException ex){
			// Any IOException from the try block is rethrown wrapped, as doStartTag can only
			// declare JspException.
			throw new JspException(ex);
		}
	}
}
