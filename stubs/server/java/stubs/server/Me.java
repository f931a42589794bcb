// Stand-in for the app's backend server: Me endpoints, computed from the seeded state.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Me {
    static void register(StubServer s) {
    }
}
