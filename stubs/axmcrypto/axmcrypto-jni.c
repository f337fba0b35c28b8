/*
 * Stand-in for the native SM2 library axmcrypto-jni (not the original library): exports the
 * natives of com.miletro.mobile.axmcrypto.jni.AXMCryptoJNI and hands each call to the Java worker
 * axmcrypto.SM2Worker, which does the cryptography with BouncyCastle. The worker's answer fills
 * the call's ReturnData: error code 0 and the result bytes, or a nonzero code when it throws.
 */
#include <jni.h>

#define WORKER "axmcrypto/SM2Worker"
#define STR "Ljava/lang/String;"

static void fill (JNIEnv *env, jobject data, jobject result)
{
	jclass c = (*env)->GetObjectClass (env, data);
	jboolean failed = (*env)->ExceptionCheck (env);
	(*env)->ExceptionClear (env);
	(*env)->SetIntField (env, data, (*env)->GetFieldID (env, c, "errorCode", "I"), failed);
	(*env)->SetObjectField (env, data, (*env)->GetFieldID (env, c, "resultData", "[B"), failed ? NULL : result);
}

#define NATIVE(name, sig, params, ...) \
JNIEXPORT void JNICALL Java_com_miletro_mobile_axmcrypto_jni_AXMCryptoJNI_AXMC_1##name (JNIEnv *env, jclass cls, params, jobject data) \
{ \
	jclass w = (*env)->FindClass (env, WORKER); \
	jmethodID m = w ? (*env)->GetStaticMethodID (env, w, #name, "(" sig ")[B") : NULL; \
	if (m) \
		fill (env, data, (*env)->CallStaticObjectMethod (env, w, m, __VA_ARGS__)); \
}
#define P(...) __VA_ARGS__

NATIVE (Init, STR STR, P (jstring path, jstring imei), path, imei)
NATIVE (CreateSM2P10, STR STR, P (jstring subject, jstring pwd), subject, pwd)
NATIVE (ImportSM2Cert, STR STR STR, P (jstring name, jstring p7b, jstring pwd), name, p7b, pwd)
NATIVE (DeleteErrorFile, STR, jstring pwd, pwd)
NATIVE (GetCertList, STR, jstring pwd, pwd)
NATIVE (ChangePWD, STR STR, P (jstring old, jstring new_), old, new_)
NATIVE (SM2SignP1, STR STR "[B", P (jstring name, jstring pwd, jbyteArray src), name, pwd, src)
NATIVE (SM2SignP7, STR STR "[BI", P (jstring name, jstring pwd, jbyteArray src, jint detached), name, pwd, src, detached)
NATIVE (GetCertInfo, STR, jstring cert, cert)
NATIVE (SM2VerifyP1, STR STR "[B", P (jstring cert, jstring sign, jbyteArray src), cert, sign, src)
NATIVE (SM2VerifyP7, STR "[B", P (jstring sign, jbyteArray src), sign, src)

JNIEXPORT void JNICALL Java_com_miletro_mobile_axmcrypto_jni_AXMCryptoJNI_AXMC_1Close (JNIEnv *env, jclass cls)
{
	jclass w = (*env)->FindClass (env, WORKER);
	jmethodID m = w ? (*env)->GetStaticMethodID (env, w, "Close", "()V") : NULL;
	if (m)
		(*env)->CallStaticVoidMethod (env, w, m);
}
