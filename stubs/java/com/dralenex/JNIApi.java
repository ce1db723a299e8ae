// Stand-in for the camera devices' P2P library binding (com.dralenex.JNIApi, native, not in the
// repo): a plain device on loopback. Each client keeps its did and state; connect reports the
// device's addresses and the connected state; the device answers each command with the bytes it was
// sent; a retained client is released after each call.
package com.dralenex;

import com.dralenex.app_p2p_api.ClientCommandListener;
import com.dralenex.app_p2p_api.ClientIpsListener;
import com.dralenex.app_p2p_api.ClientReleaseListener;
import com.dralenex.app_p2p_api.ClientStateListener;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class JNIApi {

    /** States sent to stateListener. */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;

    private static final class Client {
        final String did;
        volatile int state = STATE_DISCONNECTED;

        Client(String did) {
            this.did = did;
        }
    }

    private static final Map<Long, Client> clients = new ConcurrentHashMap<>();
    private static final AtomicLong nextPtr = new AtomicLong(0x1000);
    private static volatile ClientStateListener stateListener;
    private static volatile ClientCommandListener commandListener;
    private static volatile ClientReleaseListener releaseListener;
    private static volatile ClientIpsListener ipsListener;

    public static void init(ClientStateListener state, ClientCommandListener command, ClientReleaseListener release,
            ClientIpsListener ips) {
        stateListener = state;
        commandListener = command;
        releaseListener = release;
        ipsListener = ips;
    }

    public static void clearIpsListener() {
        ipsListener = null;
    }

    /** Returns 0 for an empty did. */
    public static long create(String did, String uid) {
        if (did == null || did.isEmpty()) {
            return 0;
        }
        long ptr = nextPtr.getAndIncrement();
        clients.put(ptr, new Client(did));
        return ptr;
    }

    public static void destroy(long ptr) {
        clients.remove(ptr);
    }

    public static String getDid(long ptr) {
        Client c = clients.get(ptr);
        return c == null ? null : c.did;
    }

    public static void retain(long ptr) {
    }

    public static void release(long ptr) {
    }

    /** Hands a retained client back once a call on it is done. */
    private static <T> T done(long ptr, T value) {
        ClientReleaseListener l = releaseListener;
        if (l != null) {
            l.releaseListener(ptr);
        }
        return value;
    }

    private static void setState(long ptr, Client c, int state) {
        c.state = state;
        ClientStateListener l = stateListener;
        if (l != null) {
            l.stateListener(ptr, state);
        }
    }

    private static boolean connected(long ptr) {
        Client c = clients.get(ptr);
        return c != null && c.state == STATE_CONNECTED;
    }

    /**
     * Connects to the device at the given addresses, or at loopback when none are given, reports
     * the addresses used for the did, and returns 0; -1 for an unknown client or no password.
     */
    public static int connect(long ptr, int p2pType, String pwd, int method, String ips) {
        Client c = clients.get(ptr);
        if (c == null || pwd == null) {
            return done(ptr, -1);
        }
        String used = ips != null && !ips.isEmpty() ? ips : InetAddress.getLoopbackAddress().getHostAddress();
        ClientIpsListener l = ipsListener;
        if (l != null) {
            l.ipsListener(c.did, used);
        }
        setState(ptr, c, STATE_CONNECTED);
        return done(ptr, 0);
    }

    public static boolean clientConnectBreak(long ptr) {
        return done(ptr, clients.containsKey(ptr));
    }

    public static boolean disconnect(long ptr) {
        Client c = clients.get(ptr);
        if (c == null) {
            return done(ptr, false);
        }
        setState(ptr, c, STATE_DISCONNECTED);
        return done(ptr, true);
    }

    public static boolean login(long ptr, String user, String pwd) {
        return done(ptr, connected(ptr));
    }

    public static boolean clientSetVuid(long ptr, String vuid) {
        return done(ptr, clients.containsKey(ptr) && vuid != null && !vuid.isEmpty());
    }

    public static boolean changeId(long ptr, String id) {
        return clientSetVuid(ptr, id);
    }

    /** [1 when connected (direct), 0 otherwise; level 0]. */
    public static int[] checkMode(long ptr) {
        return done(ptr, new int[]{connected(ptr) ? 1 : 0, 0});
    }

    /** Nothing waits in the send queue: the device takes each write at once. */
    public static int[] checkBuffer(long ptr, int channel) {
        return done(ptr, new int[]{0, 0, 0});
    }

    public static int clientDevInfo(long ptr, String deviceId, String pwd) {
        return done(ptr, connected(ptr) ? 0 : -1);
    }

    private static boolean answer(long ptr, byte[] data) {
        if (!connected(ptr) || data == null) {
            return false;
        }
        ClientCommandListener l = commandListener;
        if (l != null) {
            l.commandListener(ptr, data, data.length);
        }
        return true;
    }

    /** Returns the bytes written, -1 when not connected. */
    public static int write(long ptr, int channel, byte[] data, int cmd) {
        return done(ptr, answer(ptr, data) ? data.length : -1);
    }

    public static boolean writeCgi(long ptr, String cgi, int channel) {
        return done(ptr, cgi != null && answer(ptr, cgi.getBytes(StandardCharsets.UTF_8)));
    }

    public static boolean writeCgiNVR(long ptr, String cgi, int channel) {
        return writeCgi(ptr, cgi, channel);
    }

    public static boolean sendBinaryFile(long ptr, String path, int type) {
        return done(ptr, connected(ptr) && path != null && new File(path).isFile());
    }
}
