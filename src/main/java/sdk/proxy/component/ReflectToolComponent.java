/*
 * Resolves resource names to ids at run time against the context's own package.
 */
package sdk.proxy.component;

import com.dratetor.router.component.ServiceComponent;

/**
 * Looks up resource ids by name in the game's package.
 */
public class ReflectToolComponent extends ServiceComponent {

    /**
     * The id of string resource name, 0 when there is none.
     */
    public int getStringId(String name) {
        // Example: "app_name" finds the string resource of that name if it exists.
        return getContext().getResources().getIdentifier(name, "string", getContext().getPackageName());
    }
}
