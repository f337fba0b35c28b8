package com.miletro.mobile.axmcrypto.jni;

/**
 * What one native call gives back, filled by the native library: an error code, 0 on success,
 * and the result bytes.
 */
public class ReturnData {
      private int errorCode;
      private byte[] resultData;

      public int getErrorCode() {
            return errorCode;
      }

      public byte[] getResultData() {
            return resultData;
      }
}
