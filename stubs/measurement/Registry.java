// Stand-in for measurement's registered-flag list.
package measurement;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public static final List entries = new ArrayList();
}
