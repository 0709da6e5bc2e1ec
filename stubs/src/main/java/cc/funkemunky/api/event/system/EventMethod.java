// Stand-in for the Atlas library (cc.funkemunky.api): marks a listener method that receives events of its parameter's type.
package cc.funkemunky.api.event.system;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventMethod {
}
