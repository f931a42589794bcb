// Stand-in for the app's backend server: Orders endpoints, computed from the seeded state.
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.State.*;

class Orders {
    static final int WAIT_PAY = 1, WAIT_SEND = 2, WAIT_RECEIVE = 3, WAIT_COMMENT = 4;
    static void register(StubServer s) {
    }
}
