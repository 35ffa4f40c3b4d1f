// Stand-in for the rate client's annotation: marks a callback parameter that is never null
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface NonNullParam {
}
