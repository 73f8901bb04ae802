// Part of the stand-in backend: ID card OCR uploads and the face check.
package server;

final class FaceApi {
    FaceApi(Backend backend) {
        backend.addArea(this);
    }
}
