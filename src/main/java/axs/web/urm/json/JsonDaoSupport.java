/*
 * Converts user-related server beans to and from Jackson JSON trees for a web client. The beans
 * cover authorizations, address books, user technologies, typed attribute values, organizational
 * and functional structures, and tickler data. Each put method writes a bean into an ObjectNode
 * under a field name, and the matching get method reads the same keys back. When a field is
 * absent, the get methods generally return the value passed in, so an update can send only the
 * fields it changes. The shared clientManager, taken from the current subject, is used for
 * counting list totals and for reading card format descriptors during technology conversion.
 */
package axs.web.urm.json;

import axs.client.ClientManager;
import axs.util.TextUtils;
import axs.web.extjs.Stores;
import axs.web.jackson.JsonDao;
import axs.web.shiro.AxsSubject;
import axs.wsm.beans.AddressBook;
import axs.wsm.beans.AddressBookEntry;
import axs.wsm.beans.AuthorizationsList;
import axs.wsm.beans.CardFormatBean;
import axs.wsm.beans.StructureAttribute;
import axs.wsm.beans.SystemUserBean;
import axs.wsm.beans.TicklerData;
import axs.wsm.beans.UserTechnology;
import axs.wsm.beans.VehicleUtils;
import axs.wsm.data.DataException;
import axs.wsm.data.query.Filter;
import axs.xatlas.types.UserAttributeValue;
import axs.xatlas.types.UserAttributeValueDate;
import axs.xatlas.types.UserAttributeValueDateOnly;
import axs.xatlas.types.UserAttributeValueDouble;
import axs.xatlas.types.UserAttributeValueString;
import axs.xatlas.types.UserAttributeValueStringEnum;
import axs.xatlas.types.UserCodeOrigin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.primitives.Doubles;
import com.google.common.primitives.Longs;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public abstract class JsonDaoSupport {
	
	/**
	 * Obtained once, when the subclass instance is created, so every server read in this class
	 * goes through the client manager of the subject that was current at construction time.
	 */
	protected final ClientManager clientManager = AxsSubject.getClientManager();

	/**
	 * Stores.deduceTotal is tried first, using the criteria and the size of the page already
	 * listed. Only a negative result, meaning it could not tell, costs an extra server call: the
	 * filter is switched to counting and a descriptor is read for its count.
	 */
	protected final int getTotal(Filter searchCriteria, Collection<?> listed) throws RemoteException {
		int total = Stores.deduceTotal(searchCriteria, listed.size());
		if (total < 0) {
			Stores.switchToCounting(searchCriteria);
			total = Stores.getCount(clientManager.readDescriptor(searchCriteria.getBeanType(), searchCriteria));
		}
		return total;
	}

	/**
	 * Writes one object keyed by site number as text, each holding an array of authorization
	 * numbers; for example site 3 with {1,5} becomes {"3":[1,5]}. A site whose set is null gets an
	 * empty array, and value must not be null.
	 */
	protected final void putAuths(ObjectNode parent, String field, AuthorizationsList value) {
		ObjectNode site = parent.putObject(field);
		for (Iterator<Integer> i = value.iterator(); i.hasNext();) {
			int k = i.next();
			ArrayNode array = site.putArray(Integer.toString(k));
			Set<Integer> v = value.getAuthorization(k);
			if (v != null) {
				for (Integer l : v) {
					array.add(l);
				}
			}
		}
	}

	/**
	 * Writes one object per site from getSites, keyed by the site number as text, with ten contact
	 * properties each. Every listed site must have a contact, since the entry is used without a
	 * null check.
	 */
	protected final void putAddressBook(ObjectNode parent, String field, AddressBook value) {
		ObjectNode site = parent.putObject(field);
		for (int k : value.getSites()) {
			AddressBookEntry v = value.getContact(k);
			ObjectNode contact = site.putObject(Integer.toString(k));
			contact.put("visitable", v.isVisitable());
			contact.put("building", v.getBuilding());
			contact.put("floor", v.getFloor());
			contact.put("office", v.getOffice());
			contact.put("room", v.getRoom());
			contact.put("officeTel", v.getOfficeTel());
			contact.put("mobileTel", v.getMobileTel());
			contact.put("fax", v.getFax());
			contact.put("pager", v.getPager());
			contact.put("email", v.getEmail());
		}
	}

	/**
	 * Always writes an array, which is empty for null input; null entries are skipped, so the
	 * output can be shorter than the input. For plate technologies, technologyCode carries the
	 * trimmed plate derived from the stored code, while technologyCodeFromPlate keeps the raw
	 * stored code so getUserTech can match it back.
	 */
	protected final void putUserTech(ObjectNode parent, String field, UserTechnology[] value) {
		ArrayNode array = parent.putArray(field);
		if (value != null) {
			for (UserTechnology  u : value) {
				if (u != null) {
					ObjectNode node = array.addObject();
					node.put("technologyCardFormat", u.getCardFormatId());
					// Origin name and id are written together only when an origin is set;
					// otherwise both keys are absent.
					if (u.getOrigin() != null) {
						node.put("technologyOrigin", u.getOrigin().name());
						node.put("technologyOriginId", u.getOrigin().getId());
					}
					
					CardFormatBean cardFormatType = readCardFormatDescriptor(u.getCardFormatId());
					if (cardFormatType != null && VehicleUtils.isPlateTechnology(cardFormatType.getTechnologyType()))
					{
						node.put("technologyCode", TextUtils.trim(VehicleUtils.plateFromCardCode(u.getCode())));
						node.put("technologyCodeFromPlate", u.getCode());
					}
					else
					{
						node.put("technologyCode", u.getCode());
					}
					
					node.put("technologyExternalCode", u.getExternalCode());
				}
			}
		}
	}

	/**
	 * Returns null when the read throws, so callers handle an unreadable card format the same way
	 * as a missing one.
	 */
	private CardFormatBean readCardFormatDescriptor(int cardFormatOid)
	{
		CardFormatBean cardFormatType = null;
		try
		{
			// bean type 14: card format
			cardFormatType = clientManager.readBean(cardFormatOid, (short) 14);
		}
		catch(Exception exc)
		{
			//TODO Log
		}
		return cardFormatType;
	}


	
	/**
	 * Rebuilds the whole array from JSON, one entry per element in order, or returns value
	 * unchanged when the field is absent. The current array is needed because plate codes are not
	 * taken from client text but copied from matching existing entries.
	 */
	protected final UserTechnology[]  getUserTech(ObjectNode parent, String field, UserTechnology[] value) {
		ArrayNode array = (ArrayNode)parent.get(field);
		if (array != null) {
			UserTechnology[]  values = new UserTechnology[array.size()];
			for (int i = 0; i < array.size(); ++i) {
				ObjectNode node = (ObjectNode) array.get(i);
				values[i] = new UserTechnology();
				
				// A missing card format or origin id defaults to 0.
				int cardFormat = JsonDao.getInt(node, "technologyCardFormat", 0);
				values[i].setCardFormatId(cardFormat);

				int origin = JsonDao.getInt(node, "technologyOriginId", 0);

				CardFormatBean cardFormatType = readCardFormatDescriptor(values[i].getCardFormatId());
				if (cardFormatType != null)
				{
					try
					{
						// The origin id is narrowed to short and resolved by forValue. Any
						// exception in this block, including from that lookup, is rethrown as
						// IllegalArgumentException with the same message.
						values[i].setOrigin(UserCodeOrigin.forValue((short) origin));
						
						if (VehicleUtils.isPlateTechnology(cardFormatType.getTechnologyType()))
						{
							// plate codes are kept from the existing values, matched by the code sent back
							String plateFromClient = JsonDao.getText(node, "technologyCodeFromPlate", "");
						
							// Only an existing entry with the same raw code and the same card
							// format supplies the code, and if several match the last one wins.
							// For example, technologyCodeFromPlate "X" with format 7 copies "X"
							// from an existing {code "X", format 7}. With no match, the code keeps
							// the default of a new UserTechnology.
							for (int o=0; value != null && o<value.length; o++)
							{
								if (plateFromClient.equals(value[o].getCode()) && cardFormat == value[o].getCardFormatId())
								{
									values[i].setCode(value[o].getCode());
								}
							}
						}
						else
						{
							values[i].setCode( JsonDao.getText(node, "technologyCode", "") );
						}
					}
					catch (Exception exc)
					{
						throw new IllegalArgumentException(exc.getMessage(), exc);
					}
				}
				else
				{
					// When the card format cannot be read, the origin is cleared and the code is
					// taken from technologyCode as sent.
					values[i].setOrigin(null);
					values[i].setCode( JsonDao.getText(node, "technologyCode", "") );
				}
				
				// The external code is taken from the client for every entry and defaults to an
				// empty string.
				values[i].setExternalCode( JsonDao.getText(node, "technologyExternalCode", "") );
			}
			return values;
		}
		return value;
	}

	
	/**
	 * A missing field or JSON null keeps value, and a non-array node also keeps it. An array
	 * yields a new int[] of the same length in which non-int elements are replaced by missing; for
	 * example [1,"a",3] with missing -1 gives {1,-1,3}.
	 */
	protected final int[] getIntArray(ObjectNode parent, String field, int[] value, int missing) {
		JsonNode node = parent.get(field);
		if (node == null || node.isNull()) {
			return value;
		}
		if (node.isArray()) {
			ArrayNode array = (ArrayNode) node;
			int[] values = new int[array.size()];
			for (int i = 0; i < values.length; ++i) {
				JsonNode n = array.get(i);
				if (n != null && n.isInt()) {
					values[i] = n.asInt();
				} else {
					values[i] = missing;
				}
			}
			return values;
		}
		return value;
	}

	/**
	 * A null array becomes JSON null rather than an empty array, which getIntArray reads back as
	 * "keep the current value".
	 */
	protected final void putIntArray(ObjectNode parent, String field, int[] value) {
		if (value == null) {
			parent.putNull(field);
		} else {
			ArrayNode array = parent.putArray(field);
			for (int i : value) {
				array.add(i);
			}
		}
	}

	/**
	 * Builds a fresh list from the JSON object, so sites absent from the JSON are dropped; value
	 * is only returned when the field is missing, null or not an object. Keys must parse as
	 * integers and each entry must be an array, otherwise parsing or the cast throws.
	 */
	protected final AuthorizationsList getAuths(ObjectNode parent, String field, AuthorizationsList value) throws DataException {
		JsonNode node = parent.get(field);
		if (node == null || node.isNull()) {
			return value;
		}
		if (node.isObject()) {
			AuthorizationsList v = new AuthorizationsList();
			ObjectNode array = (ObjectNode) node;
			for (Iterator<String> i = array.fieldNames(); i.hasNext();) {
				String k = i.next();
				int s = Integer.parseInt(k);
				v.enableSite(s);
				// The set starts from what the new list already reports for the site after
				// enableSite, then gains the JSON numbers. Duplicates collapse in the set, so the
				// limit check counts distinct authorizations.
				Set<Integer> list = Sets.newHashSet();
				list.addAll(v.getAuthorization(s));
				ArrayNode auths = (ArrayNode) array.get(k);
				for (int j = auths.size() - 1; j >= 0; --j) {
					list.add(auths.get(j).asInt());
				}
				// When the distinct count exceeds the list's maximum, the whole conversion aborts
				// with a DataException carrying that maximum.
				if (list.size() > v.getMaxAuthorizations()) {
					throw new DataException(81, v.getMaxAuthorizations());
				}
				v.addAuthorization(s, list);
			}
			return v;
		}
		return value;
	}

	/**
	 * Merges site by site: each contact property comes from the JSON if present, else from the
	 * current entry for that site, else from an empty string. Sites not present in the JSON are
	 * dropped, and value must not be null when the field is an object, because getContact is
	 * called on it.
	 */
	protected final AddressBook getAddressBook(ObjectNode parent, String field, AddressBook value) {
		JsonNode node = parent.get(field);
		if (node == null || node.isNull()) {
			return value;
		}
		if (node.isObject()) {
			AddressBook v = new AddressBook();
			ObjectNode array = (ObjectNode) node;
			for (Iterator<String> i = array.fieldNames(); i.hasNext();) {
				String k = i.next();
				int s = Integer.parseInt(k);
				v.enableSite(s);
				AddressBookEntry e = new AddressBookEntry();
				AddressBookEntry f = value.getContact(s);
				// The visitable flag of this fallback entry keeps the default of a new
				// AddressBookEntry.
				if (f == null) {
					f = new AddressBookEntry();
					f.setBuilding("");
					f.setEmail("");
					f.setFax("");
					f.setFloor("");
					f.setMobileTel("");
					f.setOffice("");
					f.setOfficeTel("");
					f.setPager("");
					f.setRoom("");
				}
				ObjectNode contact = (ObjectNode) array.get(k);
				e.setVisitable(JsonDao.getBoolean(contact, "visitable", f.isVisitable()));
				e.setBuilding(JsonDao.getText(contact, "building", f.getBuilding()));
				e.setFloor(JsonDao.getText(contact, "floor", f.getFloor()));
				e.setOffice(JsonDao.getText(contact, "office", f.getOffice()));
				e.setRoom(JsonDao.getText(contact, "room", f.getRoom()));
				e.setOfficeTel(JsonDao.getText(contact, "officeTel", f.getOfficeTel()));
				e.setMobileTel(JsonDao.getText(contact, "mobileTel", f.getMobileTel()));
				e.setFax(JsonDao.getText(contact, "fax", f.getFax()));
				e.setPager(JsonDao.getText(contact, "pager", f.getPager()));
				e.setEmail(JsonDao.getText(contact, "email", f.getEmail()));
				v.addContact(s, e);
			}
			return v;
		}
		return value;
	}

	/**
	 * Parses a value written by putUserValue: a one-letter type prefix followed by the value.
	 */
	protected final UserAttributeValue getUserValue(ObjectNode parent, String field, UserAttributeValue value) {
		// A missing field keeps the current value, while explicit JSON null clears it. Text of
		// length 0 or 1 also clears it, since nothing follows the prefix, and any other node type
		// keeps the current value.
		JsonNode node = parent.get(field);
		if (node == null) {
			return value;
		}
		if (node.isNull()) {
			return null;
		}
		if (node.isTextual()) {
			String t = node.asText();
			if (t.length() <= 1) {
				return null;
			}
			// For example, "n12.5" gives prefix 'n' and payload "12.5", which becomes a double
			// value of 12.5. The 'd' and 't' payloads are epoch milliseconds. An unparseable
			// payload such as "dabc", or an unknown prefix, falls through to return the current
			// value.
			char type = t.charAt(0);
			t = t.substring(1);
			switch (type) {
				case 'd': {
					Long d = Longs.tryParse(t);
					if (d != null) {
						return new UserAttributeValueDate(new Date(d));
					}
					break;
				}
				case 'e': {
					return new UserAttributeValueStringEnum(t);
				}
				case 'n': {
					Double d = Doubles.tryParse(t);
					if (d != null) {
						return new UserAttributeValueDouble(d);
					}
					break;
				}
				case 's': {
					return new UserAttributeValueString(t);
				}
				case 't': {
					Long d = Longs.tryParse(t);
					if (d != null) {
						return new UserAttributeValueDateOnly(new Date(d));
					}
					break;
				}
				default:
					break;
			}
			return value;
		}
		return value;
	}

	/**
	 * Writes the type letter followed by the payload, and dates as getTime milliseconds so
	 * getUserValue can parse them back. A date value of type 'd' at 1000 ms is written as "d1000".
	 * A null value or null content becomes JSON null, which the reader treats as a clear.
	 */
	protected final void putUserValue(ObjectNode parent, String field, UserAttributeValue value) {
		if (value == null || value.getValue() == null) {
			parent.putNull(field);
		} else {
			String x;
			switch (value.getType()) {
				case 'd':
				case 't': {
					// Both the 'd' and 't' types are cast to UserAttributeValueDate here.
					x = Long.toString(((UserAttributeValueDate) value).getDate().getTime());
					break;
				}
				default: {
					x = String.valueOf(value.getValue());
					break;
				}
			}
			// Because the char type is concatenated with a String, the result is text such as
			// "sabc", not a numeric sum.
			parent.put(field, value.getType() + x);
		}
	}

	/**
	 * A null structure is replaced by a new one of type 42 with eight empty slots, matching the
	 * eight organizational keys. Each slot then follows the getUserValue rules, so absent keys
	 * leave that slot unchanged.
	 */
	protected final StructureAttribute getOrgStructure(ObjectNode parent, StructureAttribute value) {
		if (value == null) {
			value = new StructureAttribute();
			value.setStructureType((short) 42);
			value.setAttributes(new UserAttributeValue[8]);
		}
		value.setStructureId(JsonDao.getInt(parent, "organizationalStructureId", value.getStructureId()));
		value.setAttributes(0, getUserValue(parent, "organizational0", value.getAttributes(0)));
		value.setAttributes(1, getUserValue(parent, "organizational1", value.getAttributes(1)));
		value.setAttributes(2, getUserValue(parent, "organizational2", value.getAttributes(2)));
		value.setAttributes(3, getUserValue(parent, "organizational3", value.getAttributes(3)));
		value.setAttributes(4, getUserValue(parent, "organizational4", value.getAttributes(4)));
		value.setAttributes(5, getUserValue(parent, "organizational5", value.getAttributes(5)));
		value.setAttributes(6, getUserValue(parent, "organizational6", value.getAttributes(6)));
		value.setAttributes(7, getUserValue(parent, "organizational7", value.getAttributes(7)));

		return value;
	}

	/**
	 * This is the functional counterpart of the organizational reader: a null structure becomes
	 * type 41 with ten slots, one per functional key.
	 */
	protected final StructureAttribute getFunctStructure(ObjectNode parent, StructureAttribute value) {
		if (value == null) {
			value = new StructureAttribute();
			value.setStructureType((short) 41);
			value.setAttributes(new UserAttributeValue[10]);

		}
		value.setStructureId(JsonDao.getInt(parent, "functionalStructureId", value.getStructureId()));
		value.setAttributes(0, getUserValue(parent, "functional0", value.getAttributes(0)));
		value.setAttributes(1, getUserValue(parent, "functional1", value.getAttributes(1)));
		value.setAttributes(2, getUserValue(parent, "functional2", value.getAttributes(2)));
		value.setAttributes(3, getUserValue(parent, "functional3", value.getAttributes(3)));
		value.setAttributes(4, getUserValue(parent, "functional4", value.getAttributes(4)));
		value.setAttributes(5, getUserValue(parent, "functional5", value.getAttributes(5)));
		value.setAttributes(6, getUserValue(parent, "functional6", value.getAttributes(6)));
		value.setAttributes(7, getUserValue(parent, "functional7", value.getAttributes(7)));
		value.setAttributes(8, getUserValue(parent, "functional8", value.getAttributes(8)));
		value.setAttributes(9, getUserValue(parent, "functional9", value.getAttributes(9)));

		return value;
	}

	/**
	 * A null structure writes nothing, so none of the organizational keys appear in the output.
	 */
	protected final void putOrgStructure(ObjectNode parent, StructureAttribute value) {
		if (value != null) {
			parent.put("organizationalStructureId", value.getStructureId());
			putUserValue(parent, "organizational0", value.getAttributes(0));
			putUserValue(parent, "organizational1", value.getAttributes(1));
			putUserValue(parent, "organizational2", value.getAttributes(2));
			putUserValue(parent, "organizational3", value.getAttributes(3));
			putUserValue(parent, "organizational4", value.getAttributes(4));
			putUserValue(parent, "organizational5", value.getAttributes(5));
			putUserValue(parent, "organizational6", value.getAttributes(6));
			putUserValue(parent, "organizational7", value.getAttributes(7));
		}
	}

	/**
	 * A null structure writes nothing, and a non-null one must expose ten attribute slots.
	 */
	protected final void putFunctStructure(ObjectNode parent, StructureAttribute value) {
		if (value != null) {
			parent.put("functionalStructureId", value.getStructureId());
			putUserValue(parent, "functional0", value.getAttributes(0));
			putUserValue(parent, "functional1", value.getAttributes(1));
			putUserValue(parent, "functional2", value.getAttributes(2));
			putUserValue(parent, "functional3", value.getAttributes(3));
			putUserValue(parent, "functional4", value.getAttributes(4));
			putUserValue(parent, "functional5", value.getAttributes(5));
			putUserValue(parent, "functional6", value.getAttributes(6));
			putUserValue(parent, "functional7", value.getAttributes(7));
			putUserValue(parent, "functional8", value.getAttributes(8));
			putUserValue(parent, "functional9", value.getAttributes(9));
		}
	}

	/**
	 * Ensure all getXXXStructure methods can be called by producing non-null
	 * structures if required.
	 * 
	 * @param u
	 *            user whose structure is read
	 * @return the user's structure, or a new empty one if the user has none
	 */
	protected StructureAttribute cleanOrganizational(SystemUserBean u) {
		// The default built here matches the null case of getOrgStructure: type 42 with eight
		// empty slots.
		StructureAttribute old = u.getOrganizationalStructure();
		if (old == null) {
			old = new StructureAttribute();
			old.setStructureType((short) 42);
			old.setAttributes(new UserAttributeValue[8]);
		}
		return old;
	}

	/**
	 * Ensure all getXXXStructure methods can be called by producing non-null
	 * structures if required.
	 * 
	 * @param u
	 *            user whose structure is read
	 * @return the user's structure, or a new empty one if the user has none
	 */
	protected StructureAttribute cleanFunctional(SystemUserBean u) {
		StructureAttribute old = u.getFunctionalStructure();
		if (old == null) {
			old = new StructureAttribute();
			old.setStructureType((short) 41);
			old.setAttributes(new UserAttributeValue[10]);
		}
		return old;
	}

	/**
	 * An image id of zero means no image, so the missing text is written instead of an image path
	 * carrying the id.
	 */
	protected final void putImageSrc(ObjectNode parent, String field, int imageId, String missing) {
		parent.put(field, imageId != 0 ? "/web/image?id=" + imageId : missing);
	}

	/**
	 * Always writes an object, which is empty for null input, keyed by expiry id. The skip flags
	 * are inverted into allow keys, so allowDisabled true means isSkipDisabled is false, and
	 * getTicklerData inverts them back.
	 */
	protected final void putTicklerData(ObjectNode parent, String field, Collection<TicklerData> tickler) {
		ObjectNode group = parent.putObject(field);
		if (tickler != null) {
			for (TicklerData given : tickler) {
				ObjectNode node = group.putObject(given.getExpiryId().toString());
				JsonDao.putDate(node, "expiryDate", given.getExpiryDate());
				JsonDao.putDate(node, "renewalDate", given.getRenewalDate());
				JsonDao.putDate(node, "noticeDate", given.getNoticeDate());
				node.put("allowDisabled", !given.isSkipDisabled());
				node.put("allowReported", !given.isSkipReported());
				node.put("disabled", given.isDisabled());
				node.put("reported", given.isReported());
			}
		}
	}

	/**
	 * Builds a new list with one entry per JSON key, in the object's field order. Defaults come
	 * from a fresh TicklerData rather than from the passed collection, so any property absent from
	 * the JSON takes the bean's own default.
	 */
	protected final Collection<TicklerData> getTicklerData(ObjectNode parent, String field,
			Collection<TicklerData> value) {
		JsonNode node = parent.get(field);
		if (node == null || node.isNull()) {
			return value;
		}
		if (node.isObject()) {
			Collection<TicklerData> list = Lists.newArrayList();
			ObjectNode array = (ObjectNode) node;
			for (Iterator<String> i = array.fieldNames(); i.hasNext();) {
				String key = i.next();
				int k = Integer.parseInt(key);
				ObjectNode d = (ObjectNode) array.get(key);
				TicklerData v = new TicklerData();
				v.setExpiryId(k);
				v.setExpiryDate(JsonDao.getDate(d, "expiryDate", v.getExpiryDate()));
				v.setRenewalDate(JsonDao.getDate(d, "renewalDate", v.getRenewalDate()));
				v.setNoticeDate(JsonDao.getDate(d, "noticeDate", v.getNoticeDate()));
				// The default is inverted before and after getBoolean, so an absent key keeps the
				// fresh value. For example, a missing allowDisabled with skipDisabled false gives
				// a default of true, stored as !true, which is false.
				v.setSkipDisabled(!JsonDao.getBoolean(d, "allowDisabled", !v.isSkipDisabled()));
				v.setSkipReported(!JsonDao.getBoolean(d, "allowReported", !v.isSkipReported()));
				v.setDisabled(JsonDao.getBoolean(d, "disabled", v.isDisabled()));
				v.setReported(JsonDao.getBoolean(d, "reported", v.isReported()));
				list.add(v);
			}
			return list;
		}
		return value;
	}

}
