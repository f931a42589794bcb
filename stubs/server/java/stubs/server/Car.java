// Stand-in for the app's backend server: Car endpoints, computed from the seeded state.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Car {
    static void register(StubServer s) {
    }
}
