/*
 * Resolves host names with InetAddress.getAllByName, either as raw addresses or as DnsRecord
 * objects.
 */
package dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SystemResolver implements DnsResolver2 {

    public List resolveAll(String host) throws UnknownHostException {
        InetAddress[] addrs = InetAddress.getAllByName(host);
        // Arrays.asList gives a fixed-size list backed by the array.
        return Arrays.asList(addrs);
    }

    @Override
    public List lookup(String host) throws UnknownHostException {
        List list = new ArrayList();
        List<InetAddress> addrs = resolveAll(host);
        for (InetAddress addr:addrs) {
            // TTL is fixed at 120, the provider is left null, and the host is the name stored on
            // each address.
            DnsRecord rec = new DnsRecord(addr.getHostName(), addr.getHostAddress(), 120L, null, (new Date()).getTime());
            list.add(rec);
        }
        return list;
    }
}
