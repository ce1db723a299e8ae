package dns;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import dnsclient.DnsAnswer;
import dnsclient.DnsClient;
import dnsclient.HostQuery;
import dnsclient.HostResolver;
import httpdns.HttpDnsResolver;
import utils.Clock;

/**
 * Resolves host names through a DnsClient that holds two resolvers, the platform resolver first
 * and then HttpDnsResolver. The answers are mapped to DnsRecord objects. Each answer's origin
 * becomes a provider label. setListener attaches a query listener to the same client.
 */
public class DnsManager implements DnsResolver2 {

    private DnsClient resolver;

    public DnsManager() {
        HostResolver[] servers = new HostResolver[]{
                new SystemLookup(), new HttpDnsResolver()
        };
        // The resolver order in the array is the order handed to the client.
        resolver = new DnsClient(com.qiniu.android.dns.a_2.d, servers);
    }

    void setListener(RequestListener requestListener) {
        resolver.queryListener = requestListener;
    }

    @Override
    public List lookup(String host) {
        List<DnsRecord> recs = null;
        try {
            HostQuery question = new HostQuery(host);
            DnsAnswer[] res = resolver.query(question);
            if (res != null && res.length > 0) {
                recs = new ArrayList();
            } else {
                return recs;
            }
            for (DnsAnswer re : res) {
                DnsAnswer.Origin type = re.origin;
                String providerName = "none";
                // System maps to "system", either Dnspod origin to "httpdns" and Unknown to
                // "none". Any other origin becomes "customized".
                if (type == DnsAnswer.Origin.System) {
                    providerName = "system";
                } else if (type == DnsAnswer.Origin.DnspodFree || type == DnsAnswer.Origin.DnspodEnterprise) {
                    providerName = "httpdns";
                } else if (type == DnsAnswer.Origin.Unknown) {
                    providerName = "none";
                } else {
                    providerName = "customized";
                }
                // The TTL and timestamp come unchanged from the answer, boxed as Long.
                DnsRecord r = new DnsRecord(host, re.value, Long.valueOf(re.ttl), providerName, Long.valueOf(re.timestamp));
                recs.add(r);
            }
        } catch (IOException e) {
        }
        return recs;
    }

    /**
     * Wraps the platform lookup as a HostResolver, stamping every address with the same time, the
     * values 1 and 120, and the System origin. An unresolvable host throws UnknownHostException
     * out of resolve.
     */
    private static class SystemLookup implements HostResolver {

        @Override
        public DnsAnswer[] resolve(HostQuery question, com.qiniu.android.dns.a_2 net) throws UnknownHostException {
            long currentTime = Clock.now();
            ArrayList<DnsAnswer> records = new ArrayList();
            List<InetAddress> addresses = (new SystemResolver()).resolveAll(question.host);
            for (InetAddress ip : addresses) {
                DnsAnswer r = new DnsAnswer(ip.getHostAddress(), 1, 120, currentTime, DnsAnswer.Origin.System);
                records.add(r);
            }
            DnsAnswer[] r = records.toArray(new DnsAnswer[0]);
            return r;
        }
    }

    interface RequestListener extends DnsClient.QueryListener {
    }
}
