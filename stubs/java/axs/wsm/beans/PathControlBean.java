// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.wsm.beans;

/** A path control: the steps a card must pass through, in order. */
public class PathControlBean extends NamedBean {
    private static final long serialVersionUID = 1L;

    private String[] steps = new String[0];
    public String[] getSteps() { return steps; }
    public void setSteps(String[] steps) { this.steps = steps; }

    @Override
    public short getType() { return 219; }
}
