/*
 * Declares the operations the program needs from one storage array: reading and replacing its
 * metadata and name, reading its id and device type, the online and known-but-not-supported flags,
 * looking up a feature service by its interface class, and changing or checking its password.
 */
package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.FeatureService;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.ArrayMetaData;

/**
 * StorageArray mirrors the operations of the Loem StorageDevice.
 *
 */
public interface StorageArray {

   ArrayMetaData getInfo();

   void setInfo(ArrayMetaData info);

   String getName();

   void setName(String name);

   String getId();

   boolean isOnline();

   <T extends FeatureService> T getService(Class<T> serviceInterface);

   void setOnline(boolean online);

   String getDeviceType();

   @Override
   String toString();

   boolean isKnownButNotSupported();

   void setKnownButNotSupported(boolean knownButNotSupported);

   /**
    * Both password operations can throw SanModelException, so callers must handle failure.
    */
   void changePassword(ArrayMetaData data) throws SanModelException;

   boolean verifyPassword() throws SanModelException;

   @Override
   boolean equals(Object obj);

   @Override
   int hashCode();

}
