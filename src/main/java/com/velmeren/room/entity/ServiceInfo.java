/*
 * Wraps a server area's name, copied once at construction, plus a default flag that only the
 * setter writes.
 */
package com.velmeren.room.entity;

public class ServiceInfo {
    private final String serviceName;
    private boolean isDefault;

    public ServiceInfo(ServerAreaEntity entity) {
        this.serviceName = entity.getName();
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
