/*
 * Immutable value for a request to link one card to one system user, built by Jackson from the
 * userId, cardId and userType JSON properties. The constructor rejects zero ids and any type that
 * BeanUtils does not accept as a user type, so every instance holds non-zero keys. Equality and
 * hashing cover all three fields.
 */
package axs.web.urm.json;

import axs.wsm.beans.BeanUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

public class UserCardAssignment {

    private final int userId;
    private final int cardId;
    private final short userType;

    /**
     * Guava checkArgument throws IllegalArgumentException, so a JSON body with a zero id or a
     * non-user type fails to deserialize instead of producing an instance.
     */
    @JsonCreator
    public UserCardAssignment(
            @JsonProperty("userId") final int userId,
            @JsonProperty("cardId") final int cardId,
            @JsonProperty("userType") final short userType) {
        Preconditions.checkArgument(userId != 0, "userId is zero.");
        Preconditions.checkArgument(cardId != 0, "cardId is zero.");
        Preconditions.checkArgument(BeanUtils.isUserType(userType), "userType %s does not represent a system user.", userType);
        this.userId = userId;
        this.cardId = cardId;
        this.userType = userType;
    }

    public int getUserId() {
        return userId;
    }

    public int getCardId() {
        return cardId;
    }

    public short getUserType() {
        return userType;
    }

    @Override
    public String toString() {
        // For example, card 7 and user 42 print as Assignment[card 7 to, then the type name, then
        // 42].
        return "Assignment[card " + cardId + " to " + BeanUtils.getTypeName(userType) + " " + userId + "]";
    }

    @Override
    public int hashCode() {
        // The usual 31-based combination of the same three fields that equals compares, so equal
        // assignments hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + cardId;
        result = prime * result + userId;
        result = prime * result + userType;
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a plain one.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final UserCardAssignment other = (UserCardAssignment)obj;
        if (cardId != other.cardId) {
            return false;
        }
        if (userId != other.userId) {
            return false;
        }
        if (userType != other.userType) {
            return false;
        }
        return true;
    }

}
