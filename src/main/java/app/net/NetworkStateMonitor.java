/*
 * Keeps one CellRecord per Android Network and refreshes them on each readNetworkState call, then
 * splits them into the active network's record and the rest. Until a NetworkStateCallback is
 * registered, the data comes from polling ConnectivityManager. After that, the callback's
 * accumulated NetworkState is taken and replaced under its write lock. The first call also tries
 * to register that callback, and close unregisters it so the next read polls again.
 */
package app.net;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.ext.SdkExtensions.getExtensionVersion;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.TelephonyNetworkSpecifier;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Pair;
import android.util.SparseBooleanArray;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public final class NetworkStateMonitor extends NetworkStateProcessor {
    /**
     * Records persist between calls and are dropped only when their network is listed in a state's
     * lostNetworks.
     */
    public final ArrayMap<Network, CellRecord> knownNetworks = new ArrayMap<>();
    /**
     * Null until registration in readNetworkState succeeds, and set back to null by close.
     */
    public NetworkStateCallback networkCallback;

    public NetworkStateMonitor(ConnectivityManager networkAgent) {
        super(networkAgent);
    }

    @Override
    public final Pair<Boolean, Pair<CellRecord, Collection<CellRecord>>> readNetworkState(Context ctx) {
        NetworkState networkState;

        if (networkCallback == null) {
            networkState = new NetworkState();
        } else {
            // Take the state collected by the callback and hand it a fresh one.
            var nextState = new NetworkState();
            // Swapping under the write lock gives this method sole ownership of the taken state
            // while the callback keeps writing into the fresh one.
            Lock lock = ((ReadWriteLock) networkCallback.lock).writeLock();
            lock.lock();
            try {
                networkState = networkCallback.state;
                networkCallback.state = nextState;
            } finally {
                lock.unlock();
            }
        }

        // Polls only when no callback exists, because a callback's taken state already holds what
        // it collected.
        if (networkCallback == null) {
            for (var network : connectivityManager.getAllNetworks()) {
                // These calls can return null for a network that vanished meanwhile, and the null
                // checks below then skip that part.
                var link = connectivityManager.getLinkProperties(network);
                networkState.linkProperties.put(network, link);
                var caps = connectivityManager.getNetworkCapabilities(network);
                networkState.capabilities.put(network, caps);
            }
        }

        var knownNetworks = this.knownNetworks;
        // The union also covers networks that reported only link properties or only capabilities.
        Set<Network> allKnownNetworks = new ArraySet<>();
        allKnownNetworks.addAll(networkState.linkProperties.keySet());
        allKnownNetworks.addAll(networkState.capabilities.keySet());

        // Lost networks are removed before the update loop, so a network that is both lost and
        // reported again gets a fresh record with a new firstSeen.
        for (var network : networkState.lostNetworks.keySet()) {
            knownNetworks.remove(network);
        }

        for (var network : allKnownNetworks) {
            var knownNetwork = knownNetworks.get(network);

            CopyOnWriteHolder record;

            // A network seen for the first time starts from CellRecord.EMPTY, with firstSeen set
            // to its handle.
            if (knownNetwork == null) {
                record = new CopyOnWriteHolder(CellRecord.EMPTY);
                record.getData().firstSeen = network.getNetworkHandle();
            } else {
                record = new CopyOnWriteHolder(knownNetwork);
            }

            var link = networkState.linkProperties.get(network);
            var caps = networkState.capabilities.get(network);

            if (link != null) {
                var proxy = link.getHttpProxy();
                var addrEntries = link.getLinkAddresses();
                // An empty address list reuses the addresses of CellRecord.EMPTY instead of
                // building a zero-length array.
                if (addrEntries.isEmpty()) {
                    record.getData().addresses = CellRecord.EMPTY.addresses;
                } else {
                    InetAddress[] addrs = new InetAddress[addrEntries.size()];
                    for (int j = 0; j < addrs.length; j++) {
                        addrs[j] = addrEntries.get(j).getAddress();
                    }
                    record.getData().addresses = addrs;
                }
                var name = (String) Preconditions.requireNonNullElse(link.getInterfaceName(), "");
                record.getData().operatorName = name;

                // carrierName gets the proxy host only when a proxy exists and its host is
                // non-empty, and an empty string otherwise.
                var host = proxy != null
                    && !((String) Preconditions.requireNonNullElse(proxy.getHost(), "")).isEmpty()
                    ? proxy.getHost() : "";

                record.getData().carrierName = host;
            }

            if (caps != null) {
                var flags = new SparseBooleanArray();
                var channels = new SparseBooleanArray();

                // The flags keys are bit positions: 0 validated, 1 internet, 2 MMS, 3 not-roaming
                // (API 28 and up only), 4 not-metered.
                flags.put(1, caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
                flags.put(2, caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS));
                flags.put(3, SDK_INT >= Build.VERSION_CODES.P
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING));
                flags.put(0, caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
                flags.put(4, caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED));

                // The channels keys group transports: 1 ethernet or USB, 2 Wi-Fi, Wi-Fi Aware or
                // LoWPAN, 3 cellular or satellite, 500 VPN, 502 Bluetooth. Newer transports are
                // checked only where the platform version defines them.
                channels.put(502, caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
                channels.put(3, caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || (SDK_INT >= 35 || (SDK_INT >= 30 && getExtensionVersion(34) >= 12))
                    && caps.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE));
                channels.put(1, caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || SDK_INT >= 31 && caps.hasTransport(NetworkCapabilities.TRANSPORT_USB));
                channels.put(2, caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || SDK_INT >= 26 && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                    || SDK_INT >= 27 && caps.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN));
                channels.put(500, caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));

                int bits = 0;

                for (int i = 0; i < flags.size(); ++i) {
                    if (!flags.valueAt(i)) continue;

                    int bit = flags.keyAt(i);

                    // Only keys 0 to 4 are packed, so validated, internet and not-metered give 1 +
                    // 2 + 16 = 19.
                    if (bit >= 0 && bit <= 4) {
                        bits |= 1 << bit;
                    }
                }

                record.getData().flags = bits;

                // SparseBooleanArray iterates keys in ascending order, so chans comes out sorted;
                // for example, Wi-Fi plus VPN yields [2, 500].
                int[] chans = new int[channels.size()];

                int j = 0;
                for (int i = 0; i < channels.size(); ++i) {
                    if (!channels.valueAt(i)) continue;

                    chans[j++] = channels.keyAt(i);
                }

                chans = Arrays.copyOf(chans, j);
                record.getData().channels = Arrays.copyOf(chans, chans.length);

                // Downstream and upstream bandwidth in kbps go into networkType and cellId
                // respectively.
                int v = caps.getLinkDownstreamBandwidthKbps();
                record.getData().networkType = v;

                v = caps.getLinkUpstreamBandwidthKbps();
                record.getData().cellId = v;

                // Transport info exists from API 29, and only Wi-Fi info supplies the BSSID and
                // MAC address. Both are parsed by CellRecord.parseMacAddress into frequency and
                // signal.
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    var info = caps.getTransportInfo();
                    if (info instanceof WifiInfo) {
                        var name = (String) Preconditions.requireNonNullElse(((WifiInfo) info).getBSSID(), "");
                        record.getData().frequency = CellRecord.parseMacAddress(name);

                        name = (String) Preconditions.requireNonNullElse(((WifiInfo) info).getMacAddress(), "");
                        record.getData().signal = CellRecord.parseMacAddress(name);
                    }
                }

                // From API 30 a telephony specifier supplies the subscription id, stored in
                // lastSeen; other specifiers leave lastSeen unchanged.
                if (SDK_INT >= Build.VERSION_CODES.R) {
                    var specifier = caps.getNetworkSpecifier();

                    if (specifier instanceof TelephonyNetworkSpecifier) {
                        long v2 = ((TelephonyNetworkSpecifier) specifier).getSubscriptionId();
                        record.getData().lastSeen = v2;
                    }
                }
            }

            record.shared = true;
            // Stores the holder's data in the map, so the next call starts from this updated
            // record.
            knownNetworks.put(network, record.data);
        }

        var current = connectivityManager.getActiveNetwork();
        var dataList = new ArrayList<CellRecord>(this.knownNetworks.size());
        var current2 = (CellRecord) null;

        // getActiveNetwork may return null or a network missing from the map. Then no key matches,
        // and the active record stays null.
        for (int i = 0; i < this.knownNetworks.size(); ++i) {
            var cellRecord = this.knownNetworks.valueAt(i);
            if (this.knownNetworks.keyAt(i).equals(current)) {
                current2 = cellRecord;
            } else {
                dataList.add(cellRecord);
            }
        }

        Pair<CellRecord, Collection<CellRecord>> networks = new Pair<>(current2, dataList);

        var callback = this.networkCallback;

        if (callback == null) {
            assert callback == null;
            // The extra constructor argument is used only on API 31 and up with fine location
            // granted.
            if (SDK_INT >= Build.VERSION_CODES.S
                && ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                callback = new NetworkStateCallback(this, 0);
            } else {
                callback = new NetworkStateCallback(this);
            }
            try {
                // Requests every transport the running platform supports, with the newest ones
                // gated by SDK level or extension version.
                var builder = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

                if (SDK_INT >= Build.VERSION_CODES.O) builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
                if (SDK_INT >= Build.VERSION_CODES.O_MR1) builder.addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN);
                if (SDK_INT >= Build.VERSION_CODES.S) builder.addTransportType(NetworkCapabilities.TRANSPORT_USB);
                if (SDK_INT >= 34 || (SDK_INT >= 30 && getExtensionVersion(34) >= 7)) {
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_THREAD);
                }
                if (SDK_INT >= 35 || (SDK_INT >= 30 && getExtensionVersion(34) >= 12)) {
                    builder.addTransportType(NetworkCapabilities.TRANSPORT_SATELLITE);
                }

                connectivityManager.registerNetworkCallback(builder.build(), callback);
            } catch (Throwable e) {
                return new Pair<>(networkCallback != null, networks);
            }

            connectivityManager.addDefaultNetworkActiveListener(callback);
            this.networkCallback = callback;
        }

        return new Pair<>(networkCallback != null, networks);
    }

    @Override
    public final void close() {
        if (networkCallback != null) {
            connectivityManager.removeDefaultNetworkActiveListener(networkCallback);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

}
