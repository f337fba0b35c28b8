/*
 * Stand-in for the Xamarin.Android runtime's native binder (not the real runtime). Runtime.bind
 * makes a libffi closure from a native method's JNI signature (arguments: object references, int,
 * boolean; results: void, int, object) and registers it with JNI RegisterNatives. The closure
 * boxes the Java arguments and hands the call to Runtime.call (Runtime.callInt for an int result),
 * which asks the installed managed side. An exception left pending is thrown to the Java caller.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	ffi_cif cif;
	ffi_type **types;
	char *kinds;	/* one a Java argument: 'I', 'Z' or 'L' */
	char result;	/* 'V', 'I' or 'L' */
	jobject managed_type, name;
} binding;

static jclass runtime, integer, boolean, object;
static jmethodID call, call_int, integer_of, boolean_of;

static void handler (ffi_cif *cif, void *ret, void **args, void *data)
{
	binding *b = data;
	JNIEnv *env = *(JNIEnv **) args [0];
	int n = strlen (b->kinds);
	jobjectArray boxed = (*env)->NewObjectArray (env, n, object, NULL);
	for (int i = 0; i < n && !(*env)->ExceptionCheck (env); i++) {
		void *a = args [i + 2];
		jobject v = b->kinds [i] == 'I' ? (*env)->CallStaticObjectMethod (env, integer, integer_of, *(jint *) a)
			: b->kinds [i] == 'Z' ? (*env)->CallStaticObjectMethod (env, boolean, boolean_of, *(jboolean *) a)
			: *(jobject *) a;
		(*env)->SetObjectArrayElement (env, boxed, i, v);
	}
	jobject peer = *(jobject *) args [1];
	if (b->result == 'I')
		*(ffi_sarg *) ret = (*env)->CallStaticIntMethod (env, runtime, call_int, b->managed_type, peer, b->name, boxed);
	else {
		jobject r = (*env)->CallStaticObjectMethod (env, runtime, call, b->managed_type, peer, b->name, boxed);
		if (b->result == 'L')
			*(jobject *) ret = r;
	}
}

static void init (JNIEnv *env, jclass rt)
{
	const char *sig = "(Ljava/lang/String;Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)";
	char buf [128];
	runtime = (*env)->NewGlobalRef (env, rt);
	integer = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Integer"));
	boolean = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Boolean"));
	object = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Object"));
	integer_of = (*env)->GetStaticMethodID (env, integer, "valueOf", "(I)Ljava/lang/Integer;");
	boolean_of = (*env)->GetStaticMethodID (env, boolean, "valueOf", "(Z)Ljava/lang/Boolean;");
	call = (*env)->GetStaticMethodID (env, rt, "call", strcat (strcpy (buf, sig), "Ljava/lang/Object;"));
	call_int = (*env)->GetStaticMethodID (env, rt, "callInt", strcat (strcpy (buf, sig), "I"));
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass rt, jstring managed_type, jclass cls, jstring name, jstring signature)
{
	if (!runtime)
		init (env, rt);
	const char *sig = (*env)->GetStringUTFChars (env, signature, NULL);
	const char *nm = (*env)->GetStringUTFChars (env, name, NULL);
	binding *b = calloc (1, sizeof *b);
	b->kinds = calloc (strlen (sig) + 1, 1);
	b->types = calloc (strlen (sig) + 2, sizeof (ffi_type *));
	b->types [0] = b->types [1] = &ffi_type_pointer;	/* JNIEnv*, the peer */
	int n = 0;
	const char *p = sig + 1;
	while (*p != ')') {
		char kind = *p == 'I' || *p == 'Z' ? *p : 'L';
		while (*p == '[')
			p++;
		if (*p == 'L')
			p = strchr (p, ';');
		p++;
		b->kinds [n] = kind;
		b->types [2 + n++] = kind == 'I' ? &ffi_type_sint32 : kind == 'Z' ? &ffi_type_uint8 : &ffi_type_pointer;
	}
	b->result = p [1] == 'V' || p [1] == 'I' ? p [1] : 'L';
	b->managed_type = (*env)->NewGlobalRef (env, managed_type);
	b->name = (*env)->NewGlobalRef (env, name);
	void *code;
	ffi_closure *closure = ffi_closure_alloc (sizeof (ffi_closure), &code);
	ffi_prep_cif (&b->cif, FFI_DEFAULT_ABI, n + 2,
		b->result == 'V' ? &ffi_type_void : b->result == 'I' ? &ffi_type_sint32 : &ffi_type_pointer, b->types);
	ffi_prep_closure_loc (closure, &b->cif, handler, b, code);
	JNINativeMethod method = { (char *) nm, (char *) sig, code };
	(*env)->RegisterNatives (env, cls, &method, 1);
	(*env)->ReleaseStringUTFChars (env, name, nm);
	(*env)->ReleaseStringUTFChars (env, signature, sig);
}
