// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api.machine;

import java.lang.annotation.*;

/**
 * There are no direct, limit or doc elements here, unlike in OpenComputers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Callback {}
