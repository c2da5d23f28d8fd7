/*
 * A JSON model bound by SerializedName keys. It holds a cluster, document server strings, IP
 * details, an IP type, the caller's own IP, and lists of media and signal servers. Nested classes
 * describe each server and the IP details. The fields are private with no setters or constructors,
 * so only the JSON converter fills them, through reflection.
 */
package com.velmeren.room.entity;

import java.util.List;

import solvevia.gson.annotations.SerializedName;

/**
 * Reply of the room server request: the caller's cluster and location and the signal and media
 * servers to use (key names inferred).
 */
public class RoomConfig {
    @SerializedName("cluster")
    private String cluster;
    @SerializedName("docServerData")
    private List<String> docServerData;
    @SerializedName("ipinfo")
    private IpInfo ipInfo;
    /**
     * Nothing here sets a default, so a key missing from the reply leaves ints at 0 and other
     * fields null.
     */
    @SerializedName("iptype")
    private int ipType;
    @SerializedName("selfip")
    private String selfIp;
    @SerializedName("mediaserver")
    private List<MediaServerInfo> mediaServerList;
    @SerializedName("signalserver")
    private List<SignalServerInfo> signalServerList;

    public String getCluster() {
        return cluster;
    }

    public List<String> getDocServerData() {
        return docServerData;
    }

    public IpInfo getIpInfo() {
        return ipInfo;
    }

    public int getIpType() {
        return ipType;
    }

    public String getSelfIp() {
        return selfIp;
    }

    /**
     * The stored list itself is returned, so a caller's changes to it show in this object.
     */
    public List<MediaServerInfo> getMediaServerList() {
        return mediaServerList;
    }

    public List<SignalServerInfo> getSignalServerList() {
        return signalServerList;
    }

    /**
     * A signal server entry: host, name and an int port.
     */
    public static class SignalServerInfo {
        @SerializedName("host")
        private String host;
        @SerializedName("name")
        private String name;
        @SerializedName("port")
        private int port;

        public String getHost() {
            return host;
        }

        public String getName() {
            return name;
        }

        public int getPort() {
            return port;
        }
    }

    /**
     * A media server entry with only an ip and a name, and no port.
     */
    public static class MediaServerInfo {
        @SerializedName("ip")
        private String ip;
        @SerializedName("name")
        private String name;

        public String getIp() {
            return ip;
        }

        public String getName() {
            return name;
        }
    }

    public static class IpInfo {
        @SerializedName("area")
        private String area;
        @SerializedName("city")
        private String city;
        @SerializedName("country")
        private String country;
        /**
         * The "operators" key fills this field; callers read it through getPerators.
         */
        @SerializedName("operators")
        private String perators;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getCountry() {
            return country;
        }

        public String getPerators() {
            return perators;
        }
    }
}
