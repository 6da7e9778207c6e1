// Stand-in for the Thaumcraft port's TCAspects: only what pelnero calls.
package tc4revival.aspect;

/** The six primals and the compounds pelnero names, with the compounds they are made of. */
public final class TCAspects {
    private static final AspectCatalog CATALOG = new AspectCatalog();
    static {
        for (String primal : new String[]{"aer", "terra", "ignis", "aqua", "ordo", "perditio"}) CATALOG.define(primal);
        String[][] compounds = {{"vacuos", "aer", "perditio"}, {"lux", "aer", "ignis"}, {"motus", "aer", "ordo"},
                {"potentia", "ordo", "ignis"}, {"vitreus", "terra", "ordo"}, {"victus", "aqua", "terra"},
                {"herba", "victus", "terra"}, {"arbor", "aer", "herba"}, {"metallum", "terra", "vitreus"},
                {"sano", "victus", "ordo"}, {"mortuus", "victus", "perditio"}, {"praecantatio", "vacuos", "potentia"},
                {"vitium", "praecantatio", "perditio"}, {"auram", "praecantatio", "aer"}, {"fames", "victus", "vacuos"},
                {"exanimis", "motus", "mortuus"}, {"bestia", "motus", "victus"}, {"spiritus", "victus", "mortuus"},
                {"cognitio", "ignis", "spiritus"}, {"humanus", "bestia", "cognitio"}, {"messis", "herba", "humanus"}};
        for (String[] c : compounds) CATALOG.define(c[0], c[1], c[2]);
    }

    public static AspectCatalog catalog() { return CATALOG; }
}
