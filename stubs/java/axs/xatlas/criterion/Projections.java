// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.criterion;

public final class Projections {
    private Projections() {}

    public static ProjectionList projectionList() {
        return new ProjectionList();
    }

    /** the column of a property: a path, dots following nested records */
    public static String property(String path) {
        return path;
    }
}
