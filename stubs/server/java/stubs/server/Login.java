// Stand-in for the app's backend server: Login endpoints, computed from the seeded state.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Login {
    static void register(StubServer s) {
    }
}
