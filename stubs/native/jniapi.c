/* Stand-in for the native game: prints each call from the SDK (and appends it to $JNIAPI_LOG). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void say(const char *line) {
	const char *path = getenv("JNIAPI_LOG");
	printf("%s\n", line);
	fflush(stdout);
	if (path != NULL && *path != '\0') {
		FILE *log = fopen(path, "a");
		if (log != NULL) {
			fprintf(log, "%s\n", line);
			fclose(log);
		}
	}
}

static void sayBool(const char *name, jboolean b) {
	char line[128];
	snprintf(line, sizeof line, "JNIApi.%s(%s)", name, b ? "true" : "false");
	say(line);
}

static void sayData(JNIEnv *env, const char *name, jint channel, jstring data) {
	const char *text = data == NULL ? NULL : (*env)->GetStringUTFChars(env, data, NULL);
	size_t size = 64 + (text == NULL ? 4 : strlen(text));
	char *line = malloc(size);
	if (line == NULL) {
		return;
	}
	if (text == NULL) {
		snprintf(line, size, "JNIApi.%s(%d, null)", name, (int) channel);
	} else {
		snprintf(line, size, "JNIApi.%s(%d, \"%s\")", name, (int) channel, text);
		(*env)->ReleaseStringUTFChars(env, data, text);
	}
	say(line);
	free(line);
}

JNIEXPORT void JNICALL Java_com_h_a_z_u_JNIApi_onPaymentResult(JNIEnv *env, jclass cls, jint code, jint payId) {
	char line[96];
	snprintf(line, sizeof line, "JNIApi.onPaymentResult(%d, %d)", (int) code, (int) payId);
	say(line);
}

JNIEXPORT void JNICALL Java_com_h_a_z_u_JNIApi_onDataLoadedSuccess(JNIEnv *env, jclass cls, jint channel, jstring data) {
	sayData(env, "onDataLoadedSuccess", channel, data);
}

JNIEXPORT void JNICALL Java_com_h_a_z_u_JNIApi_onDataLoadedFailure(JNIEnv *env, jclass cls, jint channel, jstring data) {
	sayData(env, "onDataLoadedFailure", channel, data);
}

JNIEXPORT void JNICALL Java_com_h_a_z_u_JNIApi_hasNewMail(JNIEnv *env, jclass cls, jboolean b) {
	sayBool("hasNewMail", b);
}

JNIEXPORT void JNICALL Java_com_h_a_z_u_JNIApi_onVerifyMail(JNIEnv *env, jclass cls, jboolean b) {
	sayBool("onVerifyMail", b);
}

JNIEXPORT void JNICALL Java_com_h_a_z_u_JNIApi_onVerifyCode(JNIEnv *env, jclass cls, jboolean b) {
	sayBool("onVerifyCode", b);
}
