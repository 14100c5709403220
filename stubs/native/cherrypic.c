/* Stand-in for the native canvas library libCherrypic.so (a renderer that can't be had): see README.
 * It keeps canvases, layers, lassos and a background as plain ARGB pixel arrays and does the pixel
 * work on the CPU: round brush dabs and erasing, lasso selections that float over their layer and are
 * moved, rotated, scaled and flipped, layer merge and duplicate, picking, the colour picker and the
 * composite that nativeGetCanvasBitmap returns. Coordinates are the app's: 0..1 across the canvas.
 * Layer order is the app's list order, index 0 on top. Bitmaps cross JNI through the Java methods of
 * android.graphics.Bitmap (getPixels, setPixels, createBitmap): AndroidBitmap_* is not there off the
 * device. A renderer only keeps its size: nothing is drawn on a Surface. Handles are ids checked
 * against a table, so a released or stale handle is ignored instead of crashing the VM. */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) JNICALL Java_com_pellavio_cherrypic_BridgeKt_##name
enum { T_CANVAS = 1, T_LAYER, T_LASSO, T_RENDERER };

typedef struct { int w, h; uint32_t *px; } Img;
typedef struct { float cx, cy, cs, sn, inv; int iw, ih, fx, fy; } Xf;

typedef struct {
    Img img; float x, y, angle, scale, opacity; int cw, ch;
    int moving, rotating; float gx, gy, ga, gd, gangle, gscale;
} Layer;

typedef struct {
    Img src, tgt, base; int hasBase, baseMode, cw, ch;
    float x, y, px, py, rx, ry, rz, scale;
    float b[6]; /* the target's transform when loaded: px, py, rx, ry, rz, scale */
    int moving, rotating; float gx, gy, ga, gd, grz, gscale;
} Lasso;

typedef struct {
    int w, h; uint32_t bgcolor; Img bg; float bgx, bgy, bgscale;
    float diameter, fade, density, random, spacing, psize, popacity, mass, drag;
    jlong slayer; Img backup; float *mask; int erase, changed, haveLast; float lx, ly;
    int bx0, by0, bx1, by1;
    jlong *ups; int nups; jlong ulasso; int uindex;
    Img comp; unsigned seed;
} Canvas;

typedef struct { int w, h; } Renderer;

/* ---- handles ---- */
typedef struct { int type; void *p; } Slot;
static Slot *slots; static jlong nslots, capslots;
static pthread_mutex_t table = PTHREAD_MUTEX_INITIALIZER;

static jlong put(int type, void *p) {
    if (!p) return 0;
    pthread_mutex_lock(&table);
    if (nslots == capslots) {
        capslots = capslots ? capslots * 2 : 256;
        slots = realloc(slots, sizeof(Slot) * capslots);
    }
    slots[nslots].type = type; slots[nslots].p = p;
    jlong h = ++nslots;
    pthread_mutex_unlock(&table);
    return h;
}
static void *get(jlong h, int type) {
    void *p = NULL;
    pthread_mutex_lock(&table);
    if (h > 0 && h <= nslots && slots[h - 1].type == type) p = slots[h - 1].p;
    pthread_mutex_unlock(&table);
    return p;
}
static void *drop(jlong h, int type) {
    void *p = NULL;
    pthread_mutex_lock(&table);
    if (h > 0 && h <= nslots && slots[h - 1].type == type) { p = slots[h - 1].p; slots[h - 1].type = 0; slots[h - 1].p = NULL; }
    pthread_mutex_unlock(&table);
    return p;
}

/* ---- images ---- */
static void img_free(Img *i) { free(i->px); i->px = NULL; i->w = i->h = 0; }
static int img_alloc(Img *i, int w, int h) {
    img_free(i);
    if (w <= 0 || h <= 0) return 0;
    i->px = calloc((size_t)w * h, 4);
    if (!i->px) return 0;
    i->w = w; i->h = h;
    return 1;
}
static void img_copy(Img *d, const Img *s) {
    if (d == s) return;
    if (img_alloc(d, s->w, s->h)) memcpy(d->px, s->px, (size_t)s->w * s->h * 4);
}
static int img_empty(const Img *i) {
    if (!i->px) return 1;
    for (size_t k = 0, n = (size_t)i->w * i->h; k < n; k++) if (i->px[k] >> 24) return 0;
    return 1;
}

static inline uint32_t over(uint32_t d, uint32_t s, float a) {
    float sa = (s >> 24) / 255.f * a;
    if (sa <= 0.f) return d;
    float da = (d >> 24) / 255.f, oa = sa + da * (1.f - sa);
    if (oa <= 0.f) return 0;
    uint32_t o = (uint32_t)(oa * 255.f + .5f) << 24;
    for (int sh = 0; sh < 24; sh += 8) {
        float c = (((s >> sh) & 255) * sa + ((d >> sh) & 255) * da * (1.f - sa)) / oa;
        o |= (uint32_t)(c + .5f) << sh;
    }
    return o;
}

static Xf xf_make(const Img *i, float cx, float cy, float angle, float scale, int fx, int fy) {
    Xf t = { cx, cy, cosf(angle), sinf(angle), scale > 1e-6f ? 1.f / scale : 1e6f, i->w, i->h, fx, fy };
    return t;
}
/* The canvas pixel (px, py) read through t from i, 0 when outside. */
static inline uint32_t xf_sample(const Img *i, const Xf *t, int px, int py) {
    float dx = px + .5f - t->cx, dy = py + .5f - t->cy;
    float lx = (dx * t->cs + dy * t->sn) * t->inv, ly = (-dx * t->sn + dy * t->cs) * t->inv;
    if (t->fx) lx = -lx;
    if (t->fy) ly = -ly;
    int u = (int)floorf(lx + t->iw * .5f), v = (int)floorf(ly + t->ih * .5f);
    if (u < 0 || v < 0 || u >= i->w || v >= i->h) return 0;
    return i->px[(size_t)v * i->w + u];
}
/* Bounds of the transformed image on a w x h canvas: x0, y0 inclusive, x1, y1 exclusive. */
static void xf_bounds(const Xf *t, float scale, int w, int h, int *b) {
    float hw = t->iw * .5f * scale, hh = t->ih * .5f * scale;
    float ex = fabsf(hw * t->cs) + fabsf(hh * t->sn), ey = fabsf(hw * t->sn) + fabsf(hh * t->cs);
    b[0] = (int)floorf(t->cx - ex) - 1; b[1] = (int)floorf(t->cy - ey) - 1;
    b[2] = (int)ceilf(t->cx + ex) + 1; b[3] = (int)ceilf(t->cy + ey) + 1;
    if (b[0] < 0) b[0] = 0;
    if (b[1] < 0) b[1] = 0;
    if (b[2] > w) b[2] = w;
    if (b[3] > h) b[3] = h;
}
/* Draws i through t over out, with alpha a, inside the clip box (x0, y0, x1, y1). */
static void xf_draw(Img *out, const Img *i, const Xf *t, float scale, float a, const int *clip) {
    if (!i->px || !out->px) return;
    int b[4];
    xf_bounds(t, scale, out->w, out->h, b);
    if (clip) {
        if (b[0] < clip[0]) b[0] = clip[0];
        if (b[1] < clip[1]) b[1] = clip[1];
        if (b[2] > clip[2]) b[2] = clip[2];
        if (b[3] > clip[3]) b[3] = clip[3];
    }
    for (int y = b[1]; y < b[3]; y++)
        for (int x = b[0]; x < b[2]; x++) {
            uint32_t s = xf_sample(i, t, x, y);
            if (s >> 24) out->px[(size_t)y * out->w + x] = over(out->px[(size_t)y * out->w + x], s, a);
        }
}

/* ---- JNI helpers ---- */
static int from_bitmap(JNIEnv *e, jobject bmp, Img *out) {
    img_free(out);
    if (!bmp) return 0;
    jclass c = (*e)->GetObjectClass(e, bmp);
    jint w = (*e)->CallIntMethod(e, bmp, (*e)->GetMethodID(e, c, "getWidth", "()I"));
    jint h = (*e)->CallIntMethod(e, bmp, (*e)->GetMethodID(e, c, "getHeight", "()I"));
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); return 0; }
    if (w <= 0 || h <= 0) return 0;
    jintArray a = (*e)->NewIntArray(e, w * h);
    (*e)->CallVoidMethod(e, bmp, (*e)->GetMethodID(e, c, "getPixels", "([IIIIIII)V"), a, 0, w, 0, 0, w, h);
    if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); return 0; }
    if (img_alloc(out, w, h)) (*e)->GetIntArrayRegion(e, a, 0, w * h, (jint *)out->px);
    (*e)->DeleteLocalRef(e, a);
    return out->px != NULL;
}
static jobject new_bitmap(JNIEnv *e, int w, int h) {
    jclass bc = (*e)->FindClass(e, "android/graphics/Bitmap");
    jclass cc = (*e)->FindClass(e, "android/graphics/Bitmap$Config");
    jobject cfg = (*e)->GetStaticObjectField(e, cc, (*e)->GetStaticFieldID(e, cc, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    return (*e)->CallStaticObjectMethod(e, bc, (*e)->GetStaticMethodID(e, bc, "createBitmap",
        "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), w, h, cfg);
}
static void set_pixels(JNIEnv *e, jobject bmp, const Img *i) {
    jintArray a = (*e)->NewIntArray(e, i->w * i->h);
    (*e)->SetIntArrayRegion(e, a, 0, i->w * i->h, (const jint *)i->px);
    (*e)->CallVoidMethod(e, bmp, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, bmp), "setPixels", "([IIIIIII)V"),
        a, 0, i->w, 0, 0, i->w, i->h);
    (*e)->DeleteLocalRef(e, a);
}
static jobject to_bitmap(JNIEnv *e, const Img *i) {
    if (!i->px) return NULL;
    jobject b = new_bitmap(e, i->w, i->h);
    if (b) set_pixels(e, b, i);
    return b;
}
static jobject box(JNIEnv *e, int l, int t, int r, int b) {
    jclass c = (*e)->FindClass(e, "com/pellavio/cherrypic/NativeBox");
    return (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(IIII)V"), l, t, r, b);
}
static jobject full_box(JNIEnv *e, Canvas *c) { return box(e, 0, 0, c ? c->w : 0, c ? c->h : 0); }
static jobject pointf(JNIEnv *e, jclass pc, float x, float y) {
    return (*e)->NewObject(e, pc, (*e)->GetMethodID(e, pc, "<init>", "(FF)V"), x, y);
}
static jobjectArray points(JNIEnv *e, const float *xy, int n) {
    jclass pc = (*e)->FindClass(e, "android/graphics/PointF");
    jobjectArray a = (*e)->NewObjectArray(e, n, pc, NULL);
    for (int k = 0; k < n; k++) {
        jobject p = pointf(e, pc, xy[2 * k], xy[2 * k + 1]);
        (*e)->SetObjectArrayElement(e, a, k, p);
        (*e)->DeleteLocalRef(e, p);
    }
    return a;
}
static jlong *longs(JNIEnv *e, jlongArray a, int *n) {
    *n = a ? (*e)->GetArrayLength(e, a) : 0;
    jlong *v = calloc(*n + 1, sizeof(jlong));
    if (*n) (*e)->GetLongArrayRegion(e, a, 0, *n, v);
    return v;
}

/* ---- layers ---- */
static Layer *layer_new(void) {
    Layer *l = calloc(1, sizeof(Layer));
    l->x = l->y = .5f; l->scale = 1.f; l->opacity = 1.f;
    return l;
}
static Xf layer_xf(const Layer *l, int cw, int ch) { return xf_make(&l->img, l->x * cw, l->y * ch, l->angle, l->scale, 0, 0); }
static int layer_flat(const Layer *l, int cw, int ch) {
    return l->img.w == cw && l->img.h == ch && l->x == .5f && l->y == .5f && l->angle == 0.f && l->scale == 1.f;
}
/* Makes the layer's image canvas-sized with no transform, as painting and selecting need. */
static void layer_flatten(Layer *l, int cw, int ch) {
    if (cw <= 0 || ch <= 0) return;
    l->cw = cw; l->ch = ch;
    if (layer_flat(l, cw, ch)) return;
    Img out = { 0 };
    img_alloc(&out, cw, ch);
    if (l->img.px) {
        Xf t = layer_xf(l, cw, ch);
        xf_draw(&out, &l->img, &t, l->scale, 1.f, NULL);
    }
    img_free(&l->img);
    l->img = out;
    l->x = l->y = .5f; l->angle = 0.f; l->scale = 1.f;
}
/* A flat layer's content box {x0, y0, w, h} (w and h 0 when it holds nothing); 0 when the layer isn't flat. */
static int layer_content(const Layer *l, int *b) {
    if (!l->img.px || l->cw <= 0 || !layer_flat(l, l->cw, l->ch)) return 0;
    int x0 = l->img.w, y0 = l->img.h, x1 = -1, y1 = -1;
    for (int y = 0; y < l->img.h; y++)
        for (int x = 0; x < l->img.w; x++)
            if (l->img.px[(size_t)y * l->img.w + x] >> 24) {
                if (x < x0) x0 = x;
                if (x > x1) x1 = x;
                if (y < y0) y0 = y;
                if (y > y1) y1 = y;
            }
    b[0] = x0; b[1] = y0; b[2] = x1 < 0 ? 0 : x1 - x0 + 1; b[3] = x1 < 0 ? 0 : y1 - y0 + 1;
    return 1;
}
/* The layer as read back: a flat layer cut down to its content in a copy (cut), its centre where the
 * content is; the layer itself stays canvas-sized, as a stroke on it may go on. */
static void layer_crop(const Layer *l, Layer *cut) {
    int b[4];
    *cut = *l; cut->img = (Img){ 0 };
    if (!layer_content(l, b)) { img_copy(&cut->img, &l->img); return; }
    if (!img_alloc(&cut->img, b[2], b[3])) return;
    for (int y = 0; y < b[3]; y++) memcpy(cut->img.px + (size_t)y * b[2], l->img.px + (size_t)(y + b[1]) * l->img.w + b[0], (size_t)b[2] * 4);
    cut->x = (b[0] + b[2] * .5f) / l->cw; cut->y = (b[1] + b[3] * .5f) / l->ch;
}
static void layer_bounds(Layer *l, Canvas *c, int *b) {
    if (!l->img.px) { b[0] = b[1] = 0; b[2] = c->w; b[3] = c->h; return; }
    Xf t = layer_xf(l, c->w, c->h);
    xf_bounds(&t, l->scale, c->w, c->h, b);
}
static jobject layer_box(JNIEnv *e, Layer *l, Canvas *c) {
    int b[4];
    layer_bounds(l, c, b);
    return box(e, b[0], b[1], b[2], b[3]);
}
static uint32_t layer_pixel(Layer *l, int cw, int ch, float x, float y) {
    if (!l->img.px) return 0;
    Xf t = layer_xf(l, cw, ch);
    return xf_sample(&l->img, &t, (int)floorf(x * cw), (int)floorf(y * ch));
}

/* ---- lassos ---- */
static Xf lasso_xf(const Lasso *s, const float *p) {
    return xf_make(&s->tgt, p[0] * s->cw, p[1] * s->ch, p[4], p[5], cosf(p[3]) < 0.f, cosf(p[2]) < 0.f);
}
static void lasso_params(const Lasso *s, float *p) {
    p[0] = s->px; p[1] = s->py; p[2] = s->rx; p[3] = s->ry; p[4] = s->rz; p[5] = s->scale;
}
static void lasso_bind(Lasso *s, Canvas *c) { if (c && c->w > 0) { s->cw = c->w; s->ch = c->h; } }
/* Clears the pixels that the source covers at its place (x, y). */
static void lasso_cut_source(Lasso *s, Img *out) {
    if (!s->src.px || !out->px) return;
    int ox = (int)floorf(s->x * s->cw - s->src.w * .5f + .5f), oy = (int)floorf(s->y * s->ch - s->src.h * .5f + .5f);
    for (int v = 0; v < s->src.h; v++)
        for (int u = 0; u < s->src.w; u++) {
            int x = ox + u, y = oy + v;
            if (x >= 0 && y >= 0 && x < out->w && y < out->h && (s->src.px[(size_t)v * s->src.w + u] >> 24))
                out->px[(size_t)y * out->w + x] = 0;
        }
}
/* The layer as it was before the selection (base): taken from the layer when the lasso did not come
 * from it, for a loaded lasso by taking the target back out and putting the source back in. */
static void lasso_need_base(Lasso *s, Layer *l) {
    if (s->hasBase || !l || s->cw <= 0) return;
    layer_flatten(l, s->cw, s->ch);
    img_copy(&s->base, &l->img);
    if (!s->base.px) img_alloc(&s->base, s->cw, s->ch);
    if (s->baseMode == 2 && s->tgt.px) {
        Xf t = lasso_xf(s, s->b);
        for (int y = 0; y < s->base.h; y++)
            for (int x = 0; x < s->base.w; x++)
                if (xf_sample(&s->tgt, &t, x, y) >> 24) s->base.px[(size_t)y * s->base.w + x] = 0;
        if (s->src.px) {
            Xf o = xf_make(&s->src, s->x * s->cw, s->y * s->ch, 0.f, 1.f, 0, 0);
            xf_draw(&s->base, &s->src, &o, 1.f, 1.f, NULL);
        }
    }
    s->hasBase = 1;
}
/* The layer with the selection applied: the base less the source, with the transformed target on it. */
static void lasso_result(Lasso *s, Img *out) {
    img_copy(out, &s->base);
    if (!out->px && !img_alloc(out, s->cw, s->ch)) return;
    lasso_cut_source(s, out);
    float p[6];
    lasso_params(s, p);
    Xf t = lasso_xf(s, p);
    xf_draw(out, &s->tgt, &t, s->scale, 1.f, NULL);
}
static void lasso_free(Lasso *s) { img_free(&s->src); img_free(&s->tgt); img_free(&s->base); free(s); }
static Lasso *lasso_new(Canvas *c) {
    Lasso *s = calloc(1, sizeof(Lasso));
    s->x = s->y = s->px = s->py = .5f; s->scale = 1.f;
    lasso_bind(s, c);
    return s;
}
/* A selection of the layer's pixels under mask (1 byte a canvas pixel); 0 when nothing is selected. */
static jlong lasso_from_mask(Canvas *c, Layer *l, const unsigned char *m) {
    int w = c->w, h = c->h, x0 = w, y0 = h, x1 = -1, y1 = -1;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++)
            if (m[(size_t)y * w + x] && (l->img.px[(size_t)y * w + x] >> 24)) {
                if (x < x0) x0 = x;
                if (x > x1) x1 = x;
                if (y < y0) y0 = y;
                if (y > y1) y1 = y;
            }
    if (x1 < 0) return 0;
    Lasso *s = lasso_new(c);
    img_alloc(&s->src, x1 - x0 + 1, y1 - y0 + 1);
    for (int y = y0; y <= y1; y++)
        for (int x = x0; x <= x1; x++)
            if (m[(size_t)y * w + x]) s->src.px[(size_t)(y - y0) * s->src.w + (x - x0)] = l->img.px[(size_t)y * w + x];
    img_copy(&s->tgt, &s->src);
    s->x = s->px = (x0 + s->src.w * .5f) / w;
    s->y = s->py = (y0 + s->src.h * .5f) / h;
    img_copy(&s->base, &l->img);
    s->hasBase = 1;
    return put(T_LASSO, s);
}
static int cmpf(const void *a, const void *b) { float d = *(const float *)a - *(const float *)b; return (d > 0) - (d < 0); }
/* Fills the polygon (canvas pixels) into mask by scan lines, even-odd. */
static void fill_polygon(const float *xy, int n, unsigned char *m, int w, int h) {
    float *xs = malloc(sizeof(float) * (n + 1));
    for (int y = 0; y < h; y++) {
        float cy = y + .5f;
        int k = 0;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float yi = xy[2 * i + 1], yj = xy[2 * j + 1];
            if ((yi > cy) != (yj > cy)) xs[k++] = xy[2 * i] + (cy - yi) * (xy[2 * j] - xy[2 * i]) / (yj - yi);
        }
        qsort(xs, k, sizeof(float), cmpf);
        for (int i = 0; i + 1 < k; i += 2) {
            int a = (int)ceilf(xs[i] - .5f), b = (int)floorf(xs[i + 1] - .5f);
            if (a < 0) a = 0;
            if (b >= w) b = w - 1;
            for (int x = a; x <= b; x++) m[(size_t)y * w + x] = 1;
        }
    }
    free(xs);
}
static int in_lasso(Lasso *s, float x, float y) {
    if (!s->tgt.px || s->cw <= 0) return 0;
    float p[6];
    lasso_params(s, p);
    Xf t = lasso_xf(s, p);
    float dx = x * s->cw - t.cx, dy = y * s->ch - t.cy;
    float lx = (dx * t.cs + dy * t.sn) * t.inv, ly = (-dx * t.sn + dy * t.cs) * t.inv;
    return fabsf(lx) <= s->tgt.w * .5f && fabsf(ly) <= s->tgt.h * .5f;
}

/* ---- canvas ---- */
static void composite(Canvas *c, const int *clip) {
    if (c->w <= 0) return;
    if (!c->comp.px || c->comp.w != c->w || c->comp.h != c->h) { img_alloc(&c->comp, c->w, c->h); clip = NULL; }
    int full[4] = { 0, 0, c->w, c->h }, b[4];
    memcpy(b, clip ? clip : full, sizeof b);
    if (b[0] < 0) b[0] = 0;
    if (b[1] < 0) b[1] = 0;
    if (b[2] > c->w) b[2] = c->w;
    if (b[3] > c->h) b[3] = c->h;
    for (int y = b[1]; y < b[3]; y++)
        for (int x = b[0]; x < b[2]; x++) c->comp.px[(size_t)y * c->w + x] = c->bgcolor;
    if (c->bg.px) {
        Xf t = xf_make(&c->bg, c->bgx * c->w, c->bgy * c->h, 0.f, c->bgscale, 0, 0);
        xf_draw(&c->comp, &c->bg, &t, c->bgscale, 1.f, b);
    }
    Lasso *s = get(c->ulasso, T_LASSO);
    for (int i = c->nups - 1; i >= 0; i--) {
        Layer *l = get(c->ups[i], T_LAYER);
        if (!l) continue;
        if (s && i == c->uindex) {
            lasso_bind(s, c);
            lasso_need_base(s, l);
            Img r = { 0 };
            lasso_result(s, &r);
            Xf t = xf_make(&r, c->w * .5f, c->h * .5f, 0.f, 1.f, 0, 0);
            xf_draw(&c->comp, &r, &t, 1.f, l->opacity, b);
            img_free(&r);
        } else if (l->img.px) {
            Xf t = layer_xf(l, c->w, c->h);
            xf_draw(&c->comp, &l->img, &t, l->scale, l->opacity, b);
        }
    }
}
static void stroke_end(Canvas *c) {
    img_free(&c->backup); free(c->mask); c->mask = NULL;
    c->slayer = 0; c->changed = 0; c->haveLast = 0;
}
/* One brush stroke step on the layer from the last point to (x, y); returns the changed box or 0. */
static int stroke(Canvas *c, jlong lh, Layer *l, int erase, float radius, float x, float y, float pressure,
                  uint32_t color, float opacity, int *out) {
    if (c->w <= 0) return 0;
    if (c->slayer != lh || c->erase != erase || !c->mask) {
        stroke_end(c);
        layer_flatten(l, c->w, c->h);
        if (!l->img.px) img_alloc(&l->img, c->w, c->h);
        img_copy(&c->backup, &l->img);
        c->mask = calloc((size_t)c->w * c->h, sizeof(float));
        if (!c->mask || !c->backup.px) { stroke_end(c); return 0; }
        c->slayer = lh; c->erase = erase;
        c->bx0 = c->w; c->by0 = c->h; c->bx1 = c->by1 = 0;
    }
    if (pressure <= 0.f || pressure > 1.f) pressure = 1.f;
    float size = radius * c->diameter * .05f * (c->w > c->h ? c->w : c->h);
    float rp = .75f + size * (1.f - c->psize + c->psize * pressure);
    float a = opacity * c->density * (1.f - c->popacity + c->popacity * pressure);
    float hard = rp * (1.f - c->fade), px = x * c->w, py = y * c->h;
    float sx = c->haveLast ? c->lx : px, sy = c->haveLast ? c->ly : py;
    float len = hypotf(px - sx, py - sy), step = c->spacing * rp * 2.f;
    if (step < 1.f) step = 1.f;
    int n = (int)(len / step) + 1;
    int b[4] = { c->w, c->h, 0, 0 };
    for (int k = c->haveLast ? 1 : 0; k <= n; k++) {
        float t = n ? (float)k / n : 1.f, cx = sx + (px - sx) * t, cy = sy + (py - sy) * t;
        if (c->random > 0.f) {
            c->seed = c->seed * 1103515245u + 12345u; cx += ((c->seed >> 8 & 1023) / 1023.f - .5f) * c->random * rp;
            c->seed = c->seed * 1103515245u + 12345u; cy += ((c->seed >> 8 & 1023) / 1023.f - .5f) * c->random * rp;
        }
        int x0 = (int)floorf(cx - rp), y0 = (int)floorf(cy - rp), x1 = (int)ceilf(cx + rp), y1 = (int)ceilf(cy + rp);
        if (x0 < 0) x0 = 0;
        if (y0 < 0) y0 = 0;
        if (x1 > c->w) x1 = c->w;
        if (y1 > c->h) y1 = c->h;
        for (int yy = y0; yy < y1; yy++)
            for (int xx = x0; xx < x1; xx++) {
                float d = hypotf(xx + .5f - cx, yy + .5f - cy);
                float cov = d <= hard ? 1.f : d >= rp ? 0.f : (rp - d) / (rp - hard);
                size_t i = (size_t)yy * c->w + xx;
                if (cov * a <= c->mask[i]) continue;
                c->mask[i] = cov * a;
                uint32_t was = c->backup.px[i], now;
                if (erase) {
                    float al = (was >> 24) * (1.f - c->mask[i]);
                    now = ((uint32_t)(al + .5f) << 24) | (was & 0xFFFFFF);
                    if (!(now >> 24)) now = 0;
                } else now = over(was, color, c->mask[i]);
                if (now != l->img.px[i]) { l->img.px[i] = now; c->changed = 1; }
            }
        if (x0 < b[0]) b[0] = x0;
        if (y0 < b[1]) b[1] = y0;
        if (x1 > b[2]) b[2] = x1;
        if (y1 > b[3]) b[3] = y1;
    }
    c->lx = px; c->ly = py; c->haveLast = 1;
    if (b[0] < c->bx0) c->bx0 = b[0];
    if (b[1] < c->by0) c->by0 = b[1];
    if (b[2] > c->bx1) c->bx1 = b[2];
    if (b[3] > c->by1) c->by1 = b[3];
    memcpy(out, b, sizeof b);
    return 1;
}

/* ---- the functions of Bridge.kt ---- */
jlong FN(nativeCreateCanvas)(JNIEnv *e, jclass k, jobject am) {
    Canvas *c = calloc(1, sizeof(Canvas));
    c->bgcolor = 0xFFFFFFFFu; c->bgx = c->bgy = .5f; c->bgscale = 1.f; c->uindex = -1; c->seed = 7u;
    c->diameter = .5f; c->fade = .2f; c->density = 1.f; c->spacing = .1f;
    return put(T_CANVAS, c);
}
void FN(nativeResizeCanvas)(JNIEnv *e, jclass k, jlong h, jint w, jint ht) {
    Canvas *c = get(h, T_CANVAS);
    if (!c || w <= 0 || ht <= 0) return;
    stroke_end(c);
    c->w = w; c->h = ht;
    img_free(&c->comp);
}
void FN(nativeDestroyCanvas)(JNIEnv *e, jclass k, jlong h) {
    Canvas *c = drop(h, T_CANVAS);
    if (!c) return;
    stroke_end(c); img_free(&c->bg); img_free(&c->comp); free(c->ups); free(c);
}
void FN(nativeUpdateCanvas)(JNIEnv *e, jclass k, jlong h, jlongArray layers, jlong lasso, jint index, jobject bx, jobject am) {
    Canvas *c = get(h, T_CANVAS);
    if (!c) return;
    free(c->ups);
    c->ups = longs(e, layers, &c->nups); c->ulasso = lasso; c->uindex = index;
    int b[4], *clip = NULL;
    if (bx) {
        jclass bc = (*e)->GetObjectClass(e, bx);
        const char *f[4] = { "left", "top", "right", "bottom" };
        for (int i = 0; i < 4; i++) b[i] = (*e)->GetIntField(e, bx, (*e)->GetFieldID(e, bc, f[i], "I"));
        clip = b;
    }
    composite(c, clip);
}
jint FN(nativePick)(JNIEnv *e, jclass k, jlong h, jfloat x, jfloat y, jlongArray layers, jobject am) {
    Canvas *c = get(h, T_CANVAS);
    int n;
    jlong *v = longs(e, layers, &n);
    int found = -1;
    for (int i = 0; c && i < n && found < 0; i++) {
        Layer *l = get(v[i], T_LAYER);
        if (l && (layer_pixel(l, c->w, c->h, x, y) >> 24)) found = i;
    }
    free(v);
    return found;
}
jlong FN(nativeEndPick)(JNIEnv *e, jclass k, jlong h, jlong lh) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l || c->w <= 0) return 0;
    layer_flatten(l, c->w, c->h);
    if (!l->img.px) return 0;
    unsigned char *m = malloc((size_t)c->w * c->h);
    memset(m, 1, (size_t)c->w * c->h);
    jlong s = lasso_from_mask(c, l, m);
    free(m);
    return s;
}
void FN(nativeCancelPick)(JNIEnv *e, jclass k, jlong h) {}
jlong FN(nativeCreateLayer)(JNIEnv *e, jclass k) { return put(T_LAYER, layer_new()); }
jlong FN(nativeLoadLayer)(JNIEnv *e, jclass k, jobject bmp, jfloat x, jfloat y, jfloat angle, jfloat scale, jfloat opacity) {
    Layer *l = layer_new();
    from_bitmap(e, bmp, &l->img);
    l->x = x; l->y = y; l->angle = angle; l->scale = scale; l->opacity = opacity;
    return put(T_LAYER, l);
}
jlong FN(nativeImportLayer)(JNIEnv *e, jclass k, jlong h, jobject bmp) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = layer_new();
    from_bitmap(e, bmp, &l->img);
    if (c && c->w > 0 && l->img.px) {
        float f = fminf((float)c->w / l->img.w, (float)c->h / l->img.h);
        if (f < 1.f) l->scale = f;
    }
    return put(T_LAYER, l);
}
jobject FN(nativeChangeLayer)(JNIEnv *e, jclass k, jlong h, jlong lh, jobject bmp, jfloat x, jfloat y) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l) return NULL;
    if (c->slayer == lh) stroke_end(c);
    int before[4], after[4];
    layer_bounds(l, c, before);
    from_bitmap(e, bmp, &l->img);
    l->x = x; l->y = y; l->angle = 0.f; l->scale = 1.f;
    layer_bounds(l, c, after);
    return box(e, before[0] < after[0] ? before[0] : after[0], before[1] < after[1] ? before[1] : after[1],
               before[2] > after[2] ? before[2] : after[2], before[3] > after[3] ? before[3] : after[3]);
}
jobject FN(nativeGetLayerBitmap)(JNIEnv *e, jclass k, jlong lh) {
    Layer *l = get(lh, T_LAYER);
    if (!l) return NULL;
    Layer cut;
    layer_crop(l, &cut);
    jobject b = img_empty(&cut.img) ? NULL : to_bitmap(e, &cut.img);
    img_free(&cut.img);
    return b;
}
jobjectArray FN(nativeGetLayerCorners)(JNIEnv *e, jclass k, jlong h, jlong lh) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l || !l->img.px || c->w <= 0) return points(e, NULL, 0);
    float hw = l->img.w * .5f * l->scale, hh = l->img.h * .5f * l->scale, cs = cosf(l->angle), sn = sinf(l->angle);
    float q[8] = { -hw, -hh, hw, -hh, hw, hh, -hw, hh }, xy[8];
    for (int i = 0; i < 4; i++) {
        xy[2 * i] = (l->x * c->w + q[2 * i] * cs - q[2 * i + 1] * sn) / c->w;
        xy[2 * i + 1] = (l->y * c->h + q[2 * i] * sn + q[2 * i + 1] * cs) / c->h;
    }
    return points(e, xy, 4);
}
jobject FN(nativeGetLayerBox)(JNIEnv *e, jclass k, jlong h, jlong lh) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    return c && l ? layer_box(e, l, c) : NULL;
}
jfloat FN(nativeGetLayerOpacity)(JNIEnv *e, jclass k, jlong lh) { Layer *l = get(lh, T_LAYER); return l ? l->opacity : 1.f; }
void FN(nativeSetLayerOpacity)(JNIEnv *e, jclass k, jlong lh, jfloat o) { Layer *l = get(lh, T_LAYER); if (l) l->opacity = o < 0.f ? 0.f : o > 1.f ? 1.f : o; }
jboolean FN(nativeIsLayerMoving)(JNIEnv *e, jclass k, jlong h, jlong lh, jfloat x, jfloat y) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l) return JNI_FALSE;
    return l->moving || l->rotating || (layer_pixel(l, c->w, c->h, x, y) >> 24) ? JNI_TRUE : JNI_FALSE;
}
jboolean FN(nativeIsLayerEmpty)(JNIEnv *e, jclass k, jlong lh) { Layer *l = get(lh, T_LAYER); return !l || img_empty(&l->img); }
jobject FN(nativeMoveLayer)(JNIEnv *e, jclass k, jlong h, jlong lh, jfloat x, jfloat y) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l) return NULL;
    if (l->moving) { l->x += x - l->gx; l->y += y - l->gy; }
    l->moving = 1; l->gx = x; l->gy = y;
    return full_box(e, c);
}
jobject FN(nativeRotateScaleLayer)(JNIEnv *e, jclass k, jlong h, jlong lh, jfloat x, jfloat y) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l) return NULL;
    float vx = (x - l->x) * c->w, vy = (y - l->y) * c->h, a = atan2f(vy, vx), d = hypotf(vx, vy);
    if (!l->rotating) { l->rotating = 1; l->ga = a; l->gd = d > 1e-3f ? d : 1e-3f; l->gangle = l->angle; l->gscale = l->scale; }
    else { l->angle = l->gangle + a - l->ga; l->scale = fmaxf(.01f, l->gscale * d / l->gd); }
    return full_box(e, c);
}
void FN(nativeEndTransformLayer)(JNIEnv *e, jclass k, jlong lh) { Layer *l = get(lh, T_LAYER); if (l) l->moving = l->rotating = 0; }
jobject FN(nativeDuplicateLayer)(JNIEnv *e, jclass k, jlong h, jlong from, jlong top) {
    Canvas *c = get(h, T_CANVAS);
    Layer *f = get(from, T_LAYER), *t = get(top, T_LAYER);
    if (!c || !f || !t || f == t) return NULL;
    img_copy(&t->img, &f->img);
    if (!f->img.px) img_free(&t->img);
    t->x = f->x; t->y = f->y; t->angle = f->angle; t->scale = f->scale; t->opacity = f->opacity; t->cw = f->cw; t->ch = f->ch;
    return layer_box(e, t, c);
}
jobject FN(nativeMergeLayer)(JNIEnv *e, jclass k, jlong h, jlong lh, jlong top, jlong bottom, jobject am) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER), *t = get(top, T_LAYER), *b = get(bottom, T_LAYER);
    if (!c || !l || !t || !b || c->w <= 0) return NULL;
    Img out = { 0 };
    img_alloc(&out, c->w, c->h);
    Layer *parts[2] = { b, t };
    for (int i = 0; i < 2; i++)
        if (parts[i]->img.px) {
            Xf x = layer_xf(parts[i], c->w, c->h);
            xf_draw(&out, &parts[i]->img, &x, parts[i]->scale, parts[i]->opacity, NULL);
        }
    img_free(&l->img);
    l->img = out; l->x = l->y = .5f; l->angle = 0.f; l->scale = 1.f; l->opacity = 1.f; l->cw = c->w; l->ch = c->h;
    return full_box(e, c);
}
jobject FN(nativeClearLayer)(JNIEnv *e, jclass k, jlong h, jlong lh) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l) return NULL;
    if (c->slayer == lh) stroke_end(c);
    jobject r = layer_box(e, l, c);
    img_free(&l->img);
    l->x = l->y = .5f; l->angle = 0.f; l->scale = 1.f;
    return r;
}
jfloat FN(nativeGetLayerAngle)(JNIEnv *e, jclass k, jlong lh) { Layer *l = get(lh, T_LAYER); return l ? l->angle : 0.f; }
/* The centre of the layer as read back (nativeGetLayerBitmap), found from its content box alone. */
static float layer_at(jlong lh, int y) {
    Layer *l = get(lh, T_LAYER);
    int b[4];
    if (!l) return .5f;
    if (!layer_content(l, b) || !b[2]) return y ? l->y : l->x;
    return y ? (b[1] + b[3] * .5f) / l->ch : (b[0] + b[2] * .5f) / l->cw;
}
jfloat FN(nativeGetLayerX)(JNIEnv *e, jclass k, jlong lh) { return layer_at(lh, 0); }
jfloat FN(nativeGetLayerY)(JNIEnv *e, jclass k, jlong lh) { return layer_at(lh, 1); }
void FN(nativeReleaseLayer)(JNIEnv *e, jclass k, jlong lh) {
    Layer *l = drop(lh, T_LAYER);
    if (l) { img_free(&l->img); free(l); }
}

jlong FN(nativeImportLasso)(JNIEnv *e, jclass k, jlong h, jobject bmp) {
    Canvas *c = get(h, T_CANVAS);
    Lasso *s = lasso_new(c);
    if (!from_bitmap(e, bmp, &s->tgt)) { lasso_free(s); return 0; }
    if (c && c->w > 0) {
        float f = fminf((float)c->w / s->tgt.w, (float)c->h / s->tgt.h);
        if (f < 1.f) s->scale = f;
    }
    s->baseMode = 1;
    return put(T_LASSO, s);
}
jlong FN(nativeLoadLasso)(JNIEnv *e, jclass k, jobject src, jobject tgt, jfloat x, jfloat y, jfloat px, jfloat py,
                          jfloat rx, jfloat ry, jfloat rz, jfloat scale) {
    Lasso *s = lasso_new(NULL);
    from_bitmap(e, src, &s->src);
    from_bitmap(e, tgt, &s->tgt);
    s->x = x; s->y = y; s->px = px; s->py = py; s->rx = rx; s->ry = ry; s->rz = rz; s->scale = scale;
    lasso_params(s, s->b);
    s->baseMode = 2;
    return put(T_LASSO, s);
}
jobjectArray FN(nativeGetLassoCorners)(JNIEnv *e, jclass k, jlong h, jlong sh) {
    Lasso *s = get(sh, T_LASSO);
    if (s) lasso_bind(s, get(h, T_CANVAS));
    if (!s || !s->tgt.px || s->cw <= 0) return points(e, NULL, 0);
    float hw = s->tgt.w * .5f * s->scale, hh = s->tgt.h * .5f * s->scale, cs = cosf(s->rz), sn = sinf(s->rz);
    float q[8] = { -hw, -hh, hw, -hh, hw, hh, -hw, hh }, xy[8];
    for (int i = 0; i < 4; i++) {
        xy[2 * i] = (s->px * s->cw + q[2 * i] * cs - q[2 * i + 1] * sn) / s->cw;
        xy[2 * i + 1] = (s->py * s->ch + q[2 * i] * sn + q[2 * i + 1] * cs) / s->ch;
    }
    return points(e, xy, 4);
}
jobject FN(nativeGetLassoSource)(JNIEnv *e, jclass k, jlong sh) { Lasso *s = get(sh, T_LASSO); return s ? to_bitmap(e, &s->src) : NULL; }
jobject FN(nativeGetLassoTarget)(JNIEnv *e, jclass k, jlong sh) { Lasso *s = get(sh, T_LASSO); return s ? to_bitmap(e, &s->tgt) : NULL; }
#define LASSO_GETTER(name, field, dflt) \
    jfloat FN(name)(JNIEnv *e, jclass k, jlong sh) { Lasso *s = get(sh, T_LASSO); return s ? s->field : dflt; }
LASSO_GETTER(nativeGetLassoX, x, .5f)
LASSO_GETTER(nativeGetLassoY, y, .5f)
LASSO_GETTER(nativeGetLassoPositionX, px, .5f)
LASSO_GETTER(nativeGetLassoPositionY, py, .5f)
LASSO_GETTER(nativeGetLassoRotationX, rx, 0.f)
LASSO_GETTER(nativeGetLassoRotationY, ry, 0.f)
LASSO_GETTER(nativeGetLassoRotationZ, rz, 0.f)
LASSO_GETTER(nativeGetLassoScale, scale, 1.f)
jobject FN(nativeTransformLasso)(JNIEnv *e, jclass k, jlong sh, jlong h, jfloat x, jfloat y, jfloat px, jfloat py,
                                 jfloat rx, jfloat ry, jfloat rz, jfloat scale) {
    Lasso *s = get(sh, T_LASSO);
    Canvas *c = get(h, T_CANVAS);
    if (!s || !c) return NULL;
    lasso_bind(s, c);
    s->x = x; s->y = y; s->px = px; s->py = py; s->rx = rx; s->ry = ry; s->rz = rz; s->scale = scale;
    return full_box(e, c);
}
jobject FN(nativeRenderLasso)(JNIEnv *e, jclass k, jlong sh, jlong lh, jlong h, jobject am) {
    Lasso *s = get(sh, T_LASSO);
    Layer *l = get(lh, T_LAYER);
    Canvas *c = get(h, T_CANVAS);
    if (!s || !l || !c || c->w <= 0) return NULL;
    lasso_bind(s, c);
    lasso_need_base(s, l);
    Img r = { 0 };
    lasso_result(s, &r);
    img_free(&l->img);
    l->img = r; l->x = l->y = .5f; l->angle = 0.f; l->scale = 1.f; l->cw = c->w; l->ch = c->h;
    return full_box(e, c);
}
void FN(nativeEndTransformLasso)(JNIEnv *e, jclass k, jlong sh) { Lasso *s = get(sh, T_LASSO); if (s) s->moving = s->rotating = 0; }
jlong FN(nativeMakeLasso)(JNIEnv *e, jclass k, jlong h, jlong lh, jobjectArray pts, jobject am) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    int n = pts ? (*e)->GetArrayLength(e, pts) : 0;
    if (!c || !l || c->w <= 0 || n < 3) return 0;
    layer_flatten(l, c->w, c->h);
    if (!l->img.px) return 0;
    float *xy = malloc(sizeof(float) * 2 * n);
    jclass pc = (*e)->FindClass(e, "android/graphics/PointF");
    jfieldID fx = (*e)->GetFieldID(e, pc, "x", "F"), fy = (*e)->GetFieldID(e, pc, "y", "F");
    int m = 0;
    for (int i = 0; i < n; i++) {
        jobject p = (*e)->GetObjectArrayElement(e, pts, i);
        if (!p) continue;
        xy[2 * m] = (*e)->GetFloatField(e, p, fx) * c->w; xy[2 * m + 1] = (*e)->GetFloatField(e, p, fy) * c->h; m++;
        (*e)->DeleteLocalRef(e, p);
    }
    jlong s = 0;
    if (m >= 3) {
        unsigned char *mask = calloc((size_t)c->w * c->h, 1);
        fill_polygon(xy, m, mask, c->w, c->h);
        s = lasso_from_mask(c, l, mask);
        free(mask);
    }
    free(xy);
    return s;
}
jobject FN(nativeCancelDraw)(JNIEnv *e, jclass k, jlong h, jlong lh) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l || c->slayer != lh || !c->backup.px) return NULL;
    img_copy(&l->img, &c->backup);
    jobject r = c->changed ? box(e, c->bx0, c->by0, c->bx1, c->by1) : NULL;
    stroke_end(c);
    return r;
}
jboolean FN(nativeCheckLasso)(JNIEnv *e, jclass k, jlong h, jlong sh, jfloat x, jfloat y) {
    Lasso *s = get(sh, T_LASSO);
    if (!s) return JNI_FALSE;
    lasso_bind(s, get(h, T_CANVAS));
    return s->moving || s->rotating || in_lasso(s, x, y) ? JNI_TRUE : JNI_FALSE;
}
jint FN(nativeCheckTap)(JNIEnv *e, jclass k, jlong h, jlongArray layers, jfloat x, jfloat y) {
    return Java_com_pellavio_cherrypic_BridgeKt_nativePick(e, k, h, x, y, layers, NULL);
}
jobject FN(nativePaint)(JNIEnv *e, jclass k, jlong h, jfloat radius, jfloat x, jfloat y, jfloat pressure, jfloat r,
                        jfloat g, jfloat b, jfloat opacity, jlong lh, jboolean longTap, jobject am) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    int bx[4];
    if (!c || !l) return NULL;
    uint32_t color = 0xFF000000u | (uint32_t)(r * 255.f + .5f) << 16 | (uint32_t)(g * 255.f + .5f) << 8 | (uint32_t)(b * 255.f + .5f);
    return stroke(c, lh, l, 0, radius, x, y, pressure, color, opacity, bx) ? box(e, bx[0], bx[1], bx[2], bx[3]) : NULL;
}
jobject FN(nativeErase)(JNIEnv *e, jclass k, jlong h, jfloat radius, jfloat x, jfloat y, jfloat pressure, jfloat opacity,
                        jlong lh, jboolean longTap) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    int bx[4];
    if (!c || !l) return NULL;
    return stroke(c, lh, l, 1, radius, x, y, pressure, 0, opacity, bx) ? box(e, bx[0], bx[1], bx[2], bx[3]) : NULL;
}
static jboolean end_stroke(Canvas *c, jlong lh, int erase) {
    if (!c || c->slayer != lh || c->erase != erase || !c->mask) return JNI_FALSE;
    jboolean changed = c->changed ? JNI_TRUE : JNI_FALSE;
    stroke_end(c);
    return changed;
}
jboolean FN(nativeEndPaint)(JNIEnv *e, jclass k, jlong h, jlong lh) { return end_stroke(get(h, T_CANVAS), lh, 0); }
jboolean FN(nativeEndErase)(JNIEnv *e, jclass k, jlong h, jlong lh, jobject am) { return end_stroke(get(h, T_CANVAS), lh, 1); }
jobject FN(nativeGetCanvasBitmap)(JNIEnv *e, jclass k, jlong h) {
    Canvas *c = get(h, T_CANVAS);
    if (!c || c->w <= 0) return NULL;
    composite(c, NULL);
    return to_bitmap(e, &c->comp);
}
jobject FN(nativeMoveLasso)(JNIEnv *e, jclass k, jlong h, jlong sh, jfloat x, jfloat y) {
    Canvas *c = get(h, T_CANVAS);
    Lasso *s = get(sh, T_LASSO);
    if (!c || !s) return NULL;
    lasso_bind(s, c);
    if (s->moving) { s->px += x - s->gx; s->py += y - s->gy; }
    s->moving = 1; s->gx = x; s->gy = y;
    return full_box(e, c);
}
jobject FN(nativeRotateScaleLasso)(JNIEnv *e, jclass k, jlong h, jlong sh, jfloat x, jfloat y) {
    Canvas *c = get(h, T_CANVAS);
    Lasso *s = get(sh, T_LASSO);
    if (!c || !s || c->w <= 0) return NULL;
    lasso_bind(s, c);
    float vx = (x - s->px) * c->w, vy = (y - s->py) * c->h, a = atan2f(vy, vx), d = hypotf(vx, vy);
    if (!s->rotating) { s->rotating = 1; s->ga = a; s->gd = d > 1e-3f ? d : 1e-3f; s->grz = s->rz; s->gscale = s->scale; }
    else { s->rz = s->grz + a - s->ga; s->scale = fmaxf(.01f, s->gscale * d / s->gd); }
    return full_box(e, c);
}
void FN(nativeChangeBrush)(JNIEnv *e, jclass k, jlong h, jfloat diameter, jfloat fade, jfloat density, jfloat random,
                           jfloat spacing, jfloat size, jfloat opacity, jfloat mass, jfloat drag) {
    Canvas *c = get(h, T_CANVAS);
    if (!c) return;
    c->diameter = diameter; c->fade = fade < 0.f ? 0.f : fade > 1.f ? 1.f : fade; c->density = density; c->random = random;
    c->spacing = spacing; c->psize = size; c->popacity = opacity; c->mass = mass; c->drag = drag;
}
jlong FN(nativeCreateRenderer)(JNIEnv *e, jclass k, jobject surface, jobject am, jint w, jint h) {
    Renderer *r = calloc(1, sizeof(Renderer));
    r->w = w; r->h = h;
    return put(T_RENDERER, r);
}
void FN(nativeResizeRenderer)(JNIEnv *e, jclass k, jlong rh, jobject am, jint w, jint h) {
    Renderer *r = get(rh, T_RENDERER);
    if (r) { r->w = w; r->h = h; }
}
void FN(nativeDestroyRenderer)(JNIEnv *e, jclass k, jlong rh) { free(drop(rh, T_RENDERER)); }
void FN(nativeRenderRenderer)(JNIEnv *e, jclass k, jlong rh, jlong h, jint w, jint ht) {}
jobject FN(nativeGetRenderedLayer)(JNIEnv *e, jclass k, jlong h, jlong lh, jobject am) {
    Canvas *c = get(h, T_CANVAS);
    Layer *l = get(lh, T_LAYER);
    if (!c || !l || c->w <= 0) return NULL;
    Img out = { 0 };
    img_alloc(&out, c->w, c->h);
    if (l->img.px) {
        Xf t = layer_xf(l, c->w, c->h);
        xf_draw(&out, &l->img, &t, l->scale, l->opacity, NULL);
    }
    jobject b = to_bitmap(e, &out);
    img_free(&out);
    return b;
}
jobject FN(nativeRenderPaper)(JNIEnv *e, jclass k, jlongArray layers, jint w, jint h, jobject am) {
    if (w <= 0 || h <= 0) return NULL;
    Canvas c = { 0 };
    c.w = w; c.h = h; c.bgcolor = 0xFFFFFFFFu; c.uindex = -1;
    c.ups = longs(e, layers, &c.nups);
    composite(&c, NULL);
    jobject b = to_bitmap(e, &c.comp);
    free(c.ups); img_free(&c.comp);
    return b;
}
jint FN(nativeSpoid)(JNIEnv *e, jclass k, jlong h, jfloat x, jfloat y) {
    Canvas *c = get(h, T_CANVAS);
    if (!c || c->w <= 0) return (jint)0xFF000000;
    composite(c, NULL);
    int px = (int)floorf(x * c->w), py = (int)floorf(y * c->h);
    if (px < 0) px = 0;
    if (py < 0) py = 0;
    if (px >= c->w) px = c->w - 1;
    if (py >= c->h) py = c->h - 1;
    return (jint)(c->comp.px[(size_t)py * c->w + px] | 0xFF000000u);
}
jobject FN(nativeSetLassoSource)(JNIEnv *e, jclass k, jlong sh, jlong h, jobject bmp, jfloat x, jfloat y) {
    Lasso *s = get(sh, T_LASSO);
    Canvas *c = get(h, T_CANVAS);
    if (!s || !c || (!bmp && !s->src.px)) return NULL;
    lasso_bind(s, c);
    from_bitmap(e, bmp, &s->src);
    s->x = x; s->y = y;
    return full_box(e, c);
}
jobject FN(nativeSetLassoTarget)(JNIEnv *e, jclass k, jlong sh, jlong h, jobject bmp, jfloat px, jfloat py, jfloat rx,
                                 jfloat ry, jfloat rz, jfloat scale) {
    Lasso *s = get(sh, T_LASSO);
    Canvas *c = get(h, T_CANVAS);
    if (!s || !c) return NULL;
    lasso_bind(s, c);
    from_bitmap(e, bmp, &s->tgt);
    s->px = px; s->py = py; s->rx = rx; s->ry = ry; s->rz = rz; s->scale = scale;
    return full_box(e, c);
}
void FN(nativeReleaseLasso)(JNIEnv *e, jclass k, jlong sh) { Lasso *s = drop(sh, T_LASSO); if (s) lasso_free(s); }
void FN(nativeChangeBackground)(JNIEnv *e, jclass k, jlong h, jobject bmp) {
    Canvas *c = get(h, T_CANVAS);
    if (!c) return;
    from_bitmap(e, bmp, &c->bg);
    c->bgx = c->bgy = .5f;
    c->bgscale = c->bg.px && c->w > 0 ? fmaxf((float)c->w / c->bg.w, (float)c->h / c->bg.h) : 1.f;
}
void FN(nativeColorBackground)(JNIEnv *e, jclass k, jlong h, jfloat r, jfloat g, jfloat b, jobject am) {
    Canvas *c = get(h, T_CANVAS);
    if (!c) return;
    img_free(&c->bg);
    c->bgcolor = 0xFF000000u | (uint32_t)(r * 255.f + .5f) << 16 | (uint32_t)(g * 255.f + .5f) << 8 | (uint32_t)(b * 255.f + .5f);
}
void FN(nativeTemplateBackground)(JNIEnv *e, jclass k, jlong h, jobject bmp, jfloat x, jfloat y, jfloat scale) {
    Canvas *c = get(h, T_CANVAS);
    if (!c) return;
    from_bitmap(e, bmp, &c->bg);
    c->bgx = x; c->bgy = y; c->bgscale = scale;
}
void FN(nativeControlBackground)(JNIEnv *e, jclass k, jlong h, jfloat l1x, jfloat l1y, jfloat l2x, jfloat l2y,
                                 jfloat t1x, jfloat t1y, jfloat t2x, jfloat t2y) {
    Canvas *c = get(h, T_CANVAS);
    if (!c || !c->bg.px || c->w <= 0) return;
    c->bgx += (t1x + t2x - l1x - l2x) * .5f;
    c->bgy += (t1y + t2y - l1y - l2y) * .5f;
    float ld = hypotf((l2x - l1x) * c->w, (l2y - l1y) * c->h), td = hypotf((t2x - t1x) * c->w, (t2y - t1y) * c->h);
    if (ld > 1e-3f) c->bgscale = fmaxf(.01f, c->bgscale * td / ld);
}
jobject FN(nativeGetBackground)(JNIEnv *e, jclass k, jlong h) {
    Canvas *c = get(h, T_CANVAS);
    if (!c || c->bg.px) return c ? to_bitmap(e, &c->bg) : NULL;
    /* a colour background: the canvas's size filled with the colour */
    Img i = { 0 };
    if (!img_alloc(&i, c->w, c->h)) return NULL;
    for (size_t p = 0; p < (size_t)c->w * c->h; p++) i.px[p] = c->bgcolor;
    jobject b = to_bitmap(e, &i);
    img_free(&i);
    return b;
}
jfloat FN(nativeGetBackgroundScale)(JNIEnv *e, jclass k, jlong h) { Canvas *c = get(h, T_CANVAS); return c ? c->bgscale : 1.f; }
jfloat FN(nativeGetBackgroundX)(JNIEnv *e, jclass k, jlong h) { Canvas *c = get(h, T_CANVAS); return c ? c->bgx : .5f; }
jfloat FN(nativeGetBackgroundY)(JNIEnv *e, jclass k, jlong h) { Canvas *c = get(h, T_CANVAS); return c ? c->bgy : .5f; }
jobject FN(nativeGetImageLimits)(JNIEnv *e, jclass k) {
    jclass sc = (*e)->FindClass(e, "android/util/Size");
    return (*e)->NewObject(e, sc, (*e)->GetMethodID(e, sc, "<init>", "(II)V"), 4096, 4096);
}
void FN(nativePreviewBrush)(JNIEnv *e, jclass k, jobject bmp, jfloat diameter, jfloat fade, jfloat density, jfloat random,
                            jfloat spacing, jfloat size, jfloat opacity, jfloat mass, jfloat drag) {
    Img i = { 0 };
    if (!from_bitmap(e, bmp, &i)) return;
    Canvas c = { 0 };
    c.w = i.w; c.h = i.h; c.diameter = diameter; c.fade = fade; c.density = density; c.random = random; c.spacing = spacing;
    c.psize = size; c.popacity = opacity; c.seed = 7u;
    Layer l = { 0 };
    l.x = l.y = .5f; l.scale = 1.f;
    int b[4];
    memset(i.px, 0, (size_t)i.w * i.h * 4);
    for (int s = 0; s <= 40; s++) {
        float t = s / 40.f;
        stroke(&c, 1, &l, 0, .5f, .1f + .8f * t, .5f + .3f * sinf(t * 6.2832f), .2f + .8f * sinf(t * 3.1416f), 0xFF000000u, 1.f, b);
    }
    if (l.img.px) set_pixels(e, bmp, &l.img);
    stroke_end(&c); img_free(&l.img); img_free(&i);
}
