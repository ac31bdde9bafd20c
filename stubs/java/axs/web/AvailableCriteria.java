// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.web;

/** Who a webapp is offered to. */
public enum AvailableCriteria {
    BROAD_OPERATOR
}
