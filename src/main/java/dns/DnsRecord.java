package dns;

/**
 * One resolved address of a host, with the label of the provider that gave it.
 */
public class DnsRecord implements DnsInfo {
    private final String host;
    private final String ip;
    private final Long ttl;
    private final String isp;
    private final Long timestamp;

    public DnsRecord(String host, String ip, Long ttl, String isp, Long timestamp) {
        this.host = host;
        this.ip = ip;
        this.ttl = ttl;
        this.isp = isp;
        this.timestamp = timestamp;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public String getIsp() {
        return isp;
    }

    @Override
    public Long getTtl() {
        return ttl;
    }

    @Override
    public Long getTimestamp() {
        return timestamp;
    }
}
