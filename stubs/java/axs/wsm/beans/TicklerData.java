// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

import java.io.Serializable;
import java.util.Date;

public class TicklerData implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer expiryId;
    public Integer getExpiryId() { return expiryId; }
    public void setExpiryId(Integer expiryId) { this.expiryId = expiryId; }

    private Date expiryDate;
    public Date getExpiryDate() { return expiryDate; }
    public void setExpiryDate(Date expiryDate) { this.expiryDate = expiryDate; }

    private Date renewalDate;
    public Date getRenewalDate() { return renewalDate; }
    public void setRenewalDate(Date renewalDate) { this.renewalDate = renewalDate; }

    private Date noticeDate;
    public Date getNoticeDate() { return noticeDate; }
    public void setNoticeDate(Date noticeDate) { this.noticeDate = noticeDate; }

    private boolean skipDisabled;
    public boolean isSkipDisabled() { return skipDisabled; }
    public void setSkipDisabled(boolean skipDisabled) { this.skipDisabled = skipDisabled; }

    private boolean skipReported;
    public boolean isSkipReported() { return skipReported; }
    public void setSkipReported(boolean skipReported) { this.skipReported = skipReported; }

    private boolean disabled;
    public boolean isDisabled() { return disabled; }
    public void setDisabled(boolean disabled) { this.disabled = disabled; }

    private boolean reported;
    public boolean isReported() { return reported; }
    public void setReported(boolean reported) { this.reported = reported; }
}
