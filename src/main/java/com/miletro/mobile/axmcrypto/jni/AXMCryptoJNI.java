package com.miletro.mobile.axmcrypto.jni;

/**
 * Static wrappers over the native axmcrypto-jni library. Each call fills a fresh ReturnData. An
 * error code of 0 means success, and string results are returned only in that case.
 */
public class AXMCryptoJNI {
      
      /**
       * JNI binds these methods by package, class and method name. Renaming any of them, the class
       * or the package breaks the link at the first call.
       */
      private static native void AXMC_Init(String path, String imei, ReturnData data);
      private static native void AXMC_Close();
      private static native void AXMC_CreateSM2P10(String subject, String pwd, ReturnData data);
      private static native void AXMC_ImportSM2Cert(String containername, String szp7b, String pwd, ReturnData data);
      private static native void AXMC_DeleteErrorFile(String pwd, ReturnData data);
      private static native void AXMC_GetCertList(String pwd, ReturnData data);
      private static native void AXMC_ChangePWD(String old, String new_, ReturnData data);
      private static native void AXMC_SM2SignP1(String containername, String pwd, byte[] src, ReturnData data);
      private static native void AXMC_SM2SignP7(String containername, String pwd, byte[] src, int isDETACHED, ReturnData data);
      private static native void AXMC_GetCertInfo(String strCert, ReturnData data);
      private static native void AXMC_SM2VerifyP1(String cert, String sign, byte[] src, ReturnData data);
      private static native void AXMC_SM2VerifyP7(String sign, byte[] src,ReturnData data);
      static {
            // This runs once at class initialisation. If the library cannot be loaded, the class
            // fails to initialise and no method here is usable.
            System.loadLibrary("axmcrypto-jni");
      }
      
      /**
       * This method is used to initialize the crypto library. Other methods must be
       * called after Init is successful;
       * 
       * @param path
       *                Storage path used by the library
       * @param imei
       *                Device identifier
       * @return 0 on success, otherwise an error code
       */
      public static long Init(String path, String imei) {
            // A new ReturnData per call keeps one call's result from carrying over into the next.
            ReturnData ret = new ReturnData();
            AXMC_Init(path, imei, ret);
            return ret.getErrorCode();
      }
      
      /**
       * Releasing resources, when logging out 
       */
      public static void Close() {
            AXMC_Close();
      }
     
      /**
       * Create an SM2 private key and generate the P10 request file.
       * 
       * @param subject
       *                The subject sequence of baseline certificates
       * @param pwd
       *                The password for the log-in account
       * @return if Failure will return ""
       */
      public static String CreateSM2P10(String subject, String pwd) {
            String ret_p10 = "";
            ReturnData ret = new ReturnData();
            AXMC_CreateSM2P10(subject, pwd, ret);
            // A nonzero code and a null result both give "", so the caller cannot tell them apart,
            // and the code itself is dropped. The bytes are decoded with the platform default
            // charset.
            if(ret.getErrorCode() == 0 && ret.getResultData() != null)
                  ret_p10 = new String(ret.getResultData());
            return ret_p10;
      }
      
      /**
       * Importing P7 certificates
       * 
       * @param containername
       *                Certificate container
       * @param szp7b
       *                Base64-encoded p7b certificate
       * @param pwd
       *                The password for the log-in account
       * @return the error code, 0 on success
       */
      public static long ImportSM2Cert(String containername, String szp7b, String pwd) {
            ReturnData ret = new ReturnData();
            AXMC_ImportSM2Cert(containername, szp7b, pwd, ret);
            return ret.getErrorCode();
      }
      
      /**
       * Perform exception file deletion
       * 
       * @param pwd
       *                The password for the log-in account
       * @return the error code, 0 on success
       */
      public static long DeleteErrorFile(String pwd){
            ReturnData ret = new ReturnData();
            AXMC_DeleteErrorFile(pwd, ret);
            return ret.getErrorCode();
      }
      
     /**
       * Obtain certificate containers
       * @param pwd
       *                The password for the log-in account
       *                
       * @return if Failure will return ""
       */
      public static String GetCertList(String pwd){

            String ret_certs = "";
            ReturnData ret = new ReturnData();
            AXMC_GetCertList(pwd, ret);
            // Same rule as CreateSM2P10: any failure gives an empty string.
            if(ret.getErrorCode() == 0 && ret.getResultData() != null)
                  ret_certs = new String(ret.getResultData());
            return ret_certs;
      }
      
      /**
       * Changing a password
       * 
       * @param oldpwd
       *                Old password
       * @param newpwd
       *                New password
       * @return the error code, 0 on success
       */
      public static long ChangePWD(String oldpwd, String newpwd){
            ReturnData ret = new ReturnData();
            AXMC_ChangePWD(oldpwd,newpwd,ret);
            return ret.getErrorCode(); 
      }

      /**
       * P1 Digital signature
       * 
       * @param containername
       *                Certificate container
       * @param pwd
       *                The password for the log-in account
       * @param bsrc
       *				The data source to be signed
       * @return if Failure will return ""
       */
     public static String SM2SignP1(String containername,String pwd,byte[] bsrc){
    	 String ret = "";
    	 ReturnData rdata = new ReturnData();
    	 AXMC_SM2SignP1(containername,pwd, bsrc,rdata);
         if(rdata.getErrorCode() == 0 && rdata.getResultData() != null)
     		ret = new String(rdata.getResultData());
     	 return ret;
     }
     
     /**
      * P7 Digital signature
      * 
      * @param containername
      *                Certificate container
      * @param pwd
      *                The password for the log-in account
      * @param bsrc
      *				The data source to be signed
      * @param isDETACHED
      *				Whether to create a detached signature without the raw data
      * @return if Failure will return ""
      */
     public static String SM2SignP7(String containername,String pwd,byte[] bsrc,boolean isDETACHED){
    	 String ret = "";
    	 ReturnData rdata = new ReturnData();
    	 // The native side takes the flag as an int: 1 for detached, 0 for attached.
    	 AXMC_SM2SignP7(containername,pwd, bsrc, isDETACHED ? 1 : 0, rdata);
         if(rdata.getErrorCode() == 0 && rdata.getResultData() != null)
     		ret = new String(rdata.getResultData());
     	 return ret;
     }
     
     /**
      *   Local parsing of a certificate
      * @param strCert
      * @return if Failure will return ""
      */
     public static String GetCertInfo(String strCert){
    	 String ret ="";
    	 ReturnData rdata = new ReturnData();
    	 AXMC_GetCertInfo(strCert, rdata);
    	 if(rdata.getErrorCode() == 0 && rdata.getResultData() != null)
      		ret = new String(rdata.getResultData());
    	 return ret;
     }
     
	/**
	 * Verify the P1 signature
	 * 
	 * @param cert
	 *                Base64-encoded certificate
	 * @param sign
	 *                Base64-encoded signature values
	 * @param src
	 *                Original data
	 * @return true if the library reports success
	 */
     public static boolean SM2VerifyP1(String cert,String sign,byte[] src){
    	 ReturnData rdata = new ReturnData();
    	 AXMC_SM2VerifyP1(cert,sign,src,rdata);
    	 // Any nonzero code reads as false, so a library error and a failed signature check look
    	 // the same to the caller.
    	 return rdata.getErrorCode() == 0;
     }
    
 	/**
 	 * Verify the P7 signature
 	 * 
 	 * @param sign
 	 *                p7 signature data
 	 * @param src
 	 *                Original data
 	 * @return true if the library reports success
 	 */
     public static boolean SM2VerifyP7(String sign,byte[] src){
    	 ReturnData rdata = new ReturnData();
    	 AXMC_SM2VerifyP7(sign,src,rdata);
    	 // As with SM2VerifyP1, any nonzero code gives false.
    	 return rdata.getErrorCode() == 0;
     }

}
