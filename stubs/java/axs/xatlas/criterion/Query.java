// Stand-in for the AXS platform's class of this name, written from this webapp's calls.
package axs.xatlas.criterion;

public final class Query {
    private Query() {}

    /** a new query on the records of that entity class */
    public static Criteria criteriaFor(Class<?> entity) {
        return new Criteria(entity);
    }
}
