/*
 * Implements StorageArray by passing every call to one StorageDevice given at construction, so the
 * setters change that device itself and the getters read from it. equals, hashCode and toString
 * are not overridden here, so they come from Object and compare by identity.
 */
package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.FeatureService;
import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.ArrayMetaData;

/**
 * StorageArrayImpl is a wrapper around StorageDevice
 *
 */
public class StorageArrayImpl implements StorageArray {

   private StorageDevice sd;

   /**
    * The device must not be null: every method uses it without a check.
    */
   public StorageArrayImpl(StorageDevice storageDevice) {
      this.sd = storageDevice;
   }

   @Override
   public ArrayMetaData getInfo() {
      return sd.getInfo();
   }

   @Override
   public void setInfo(ArrayMetaData info) {
      sd.setInfo(info);
   }

   @Override
   public String getName() {
      return sd.getName();
   }

   @Override
   public void setName(String name) {
      sd.setName(name);
   }

   @Override
   public String getId() {
      // The interface fixes the id as a String, so String.valueOf turns whatever the device
      // returns into text.
      return String.valueOf(sd.getId());
   }

   @Override
   public boolean isOnline() {
      return sd.isOnline();
   }

   /**
    * The type parameter makes the result the requested FeatureService subtype; the device does the
    * lookup.
    */
   @Override
   public <T extends FeatureService> T getService(Class<T> serviceInterface) {
      return sd.getService(serviceInterface);
   }

   @Override
   public void setOnline(boolean online) {
      sd.setOnline(online);
   }

   @Override
   public String getDeviceType() {
      return sd.getDeviceType();
   }

   @Override
   public boolean isKnownButNotSupported() {
      return sd.isKnownButNotSupported();
   }

   @Override
   public void setKnownButNotSupported(boolean knownButNotSupported) {
      sd.setKnownButNotSupported(knownButNotSupported);
   }

   /**
    * Any SanModelException from the device passes to the caller unchanged.
    */
   @Override public void changePassword(ArrayMetaData data) throws SanModelException {
      sd.changePassword(data);
   }

   @Override public boolean verifyPassword() throws SanModelException {
      return sd.verifyPassword();
   }
}
