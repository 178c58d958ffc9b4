package app.provider;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.emoji2.text.q_2;
import androidx.emoji2.text.u_2;

import action.DialogActionListener;

import actionmode.ActionModeWrapper;
import actionmode.CompatActionMode;

import address.AddressBuilder;
import address.HashAddress;

import app.account.SwitchLoginService;
import app.auth.DialogOkListener;
import app.common.dialog.AppModule;
import app.lock.BackgroundThreadFactory;
import app.lock.CachedResource;
import app.lock.LazyProvider;
import app.lock.Resource;
import app.lock.ResourceKey;
import app.lock.ResourceReference;
import app.lock.ResourceReleaseListener;
import app.paging.PointHistoryService;
import app.setting.ActiveEReceiptRepository;
import app.setting.EReceiptRepository;
import app.setting.InviteFriendsApi;
import app.setting.LogoutRepository;

import bindings.RepositoryModule;

import check.Checks;

import collection.IndexedArrayMap;
import collection.LongKeyMap;
import collection.SimpleMap;

import com.valbelio.kantar.feature.main.reward.home.RewardHomePresenter;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryPresenter;
import com.valbelio.kantar.feature.main.reward.prizedraw.PrizeDrawPresenter;
import com.valbelio.kantar.feature.main.reward.prizedraw.webapi.PrizeDrawWebApi;
import com.valbelio.kantar.feature.main.reward.scratchcard.webapi.ScratchCardWebApi;
import com.valbelio.kantar.feature.main.reward.shelves.ShelvesPresenter;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.MyVouchersWebApi;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptPresenter;
import com.valbelio.kantar.feature.main.setting.invite.InviteFriendPresenter;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import common.FeaturePresenter;
import app.core.MultiTypeHolder;

import data.AppRepository;

import app.di2.ProviderDelegate;

import digest.HashDigest;

import events.IndividualSaveEvent;

import factory.DependencyProvider;

import flatbuffer.EmojiMetadataList;

import galois.FieldPolynomial;
import galois.FiniteField;

import incentive.IncentiveProgressApi;

import inject.Provider2;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.w_2;

import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import menu.CompatMenu;
import menu.MenuItemWrapper;
import menu.MenuWrapper;

import menuitem.CompatMenuItem;

import metadata.EmojiMetadataItem;

import modules.DependencyContainer;

import notification.NotificationPresenter;

import persistence.EventQueueStore;

import pool.ObjectPool;

import app.demographic.gender.ProfileViewModel;

import remote.FeatureWebApi;

import retrofit2.Retrofit;

import rewards.RewardWebApi;

import scratch.ScratchCardStore;

import app.scratchcard.ScratchCardPresenter;

import app.preferences.SettingsHelper;

import app.demographic.dialog.AlertDialogBuilder;
import app.demographic.dialog.ComponentFactory2;

import app.switchlogin.SwitchLoginPresenter;

import sync.SyncGuard;

import text.Strings;

import transport.WorkPlanner;
import transport.WorkSetup;

import app.vouchers.VouchersCoordinator;
import app.vouchers.VouchersPresenter;

import wiring.FeatureModule;

import wots.HashParams;

/**
 * One class serves many unrelated roles, chosen by the constructor and recorded in kind. The four
 * slots holder, extra, buffer and source change meaning with kind, so every method casts them to
 * the types its own constructor stored. Calling a method meant for another kind fails with
 * ClassCastException or NullPointerException.
 */
public final class ProviderFactory
        implements DependencyProvider, DialogActionListener, ProviderDelegate {

    public static ProviderFactory instance;
    public final int kind;
    public Object extra;
    public Object buffer;
    public Object source;
    public Object holder;

    /**
     * Leaves all four slots null and ignores unusedFlag; getInstance fills the slots afterwards.
     */
    public ProviderFactory(int kind, boolean unusedFlag) {
        this.kind = kind;
    }

    // Keeps the hash parameters, the keyed hash function and room for both seeds.
    public ProviderFactory(HashParams params) {
        // Kind 24 holds Winternitz hash chain state. holder is the parameters, extra the keyed
        // hash, buffer the secret key seed and source the public seed. Both seed arrays are only
        // sized to digestSize here; setSeeds must supply the real seeds before generatePublicKey,
        // computeChain or prf give meaningful output.
        this.kind = 24;
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        this.holder = params;
        HashDigest digest = (HashDigest) params.digest;
        int digestSize = params.digestSize;
        this.extra = new AlertDialogBuilder(digestSize, digest);
        this.buffer = new byte[digestSize];
        this.source = new byte[digestSize];
    }

    // Builds the squaring matrix modulo the given polynomial and its inverse.
    public ProviderFactory(FiniteField field, FieldPolynomial modulus) {
        this.kind = 7;
        this.holder = field;
        this.extra = modulus;
        int[] modulusCoefficients = modulus.coefficients;
        // A modulus whose top array entry is zero gives degree -1, and the allocation below then
        // throws NegativeArraySizeException.
        int degree = modulusCoefficients.length - 1;
        if (modulusCoefficients[degree] == 0) {
            degree = -1;
        }
        // Row i of buffer holds x^(2i) reduced modulo the modulus. For degree 5, rows 0 and 1 are
        // x^0 and x^2, which already have degree below 5. Rows 2 to 4 are x^4, x^6 and x^8, and
        // only those past degree 4 need reducing.
        this.buffer = new FieldPolynomial[degree];
        int row = 0;
        int half;
        FiniteField currentField;
        while (true) {
            // Monomials x^(2i) with i below degree/2 have degree under the modulus degree, so they
            // are stored unreduced. The loop exits with half set to the first row that may need
            // reduction.
            half = degree >> 1;
            currentField = (FiniteField) this.holder;
            if (row >= half) {
                break;
            }
            int power = row << 1;
            int[] monomial = new int[power + 1];
            monomial[power] = 1;
            ((FieldPolynomial[]) this.buffer)[row] = new FieldPolynomial(currentField, monomial);
            row++;
        }
        for (; half < degree; half++) {
            int power = half << 1;
            int[] monomial = new int[power + 1];
            monomial[power] = 1;
            FieldPolynomial square = new FieldPolynomial(currentField, monomial);
            FieldPolynomial[] squares = (FieldPolynomial[]) this.buffer;
            int[] squareCoefficients = square.coefficients;
            int[] divisor = modulus.coefficients;
            int divisorDegree = FieldPolynomial.degreeOf(divisor);
            if (divisorDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            int length = squareCoefficients.length;
            int[] remainder = new int[length];
            int leadIndex = FieldPolynomial.degreeOf(divisor);
            // Inverse of the modulus leading coefficient, reused for every reduction step below.
            int leadInverse = currentField.inverse(leadIndex == -1 ? 0 : divisor[leadIndex]);
            System.arraycopy(squareCoefficients, 0, remainder, 0, length);
            int factor;
            int[] shifted;
            // Reduces the monomial modulo the divisor by repeated subtraction.
            for (; divisorDegree <= FieldPolynomial.degreeOf(remainder);
                    remainder = square.addCoefficients(square.multiplyCoefficients(shifted, factor), remainder)) {
                int remainderLead = FieldPolynomial.degreeOf(remainder);
                factor = android.support.v4.media.session.e_2.Q(
                        remainderLead == -1 ? 0 : remainder[remainderLead], leadInverse, currentField.polynomial);
                int shift = FieldPolynomial.degreeOf(remainder) - divisorDegree;
                int shiftDegree = FieldPolynomial.degreeOf(divisor);
                if (shiftDegree == -1) {
                    shifted = new int[1];
                } else {
                    shifted = new int[shiftDegree + shift + 1];
                    shiftDegree++;
                    System.arraycopy(divisor, 0, shifted, shift, shiftDegree);
                }
            }
            squares[half] = new FieldPolynomial(currentField, remainder);
        }
        int[] modulusCoeffs = ((FieldPolynomial) this.extra).coefficients;
        int size = modulusCoeffs.length - 1;
        if (modulusCoeffs[size] == 0) {
            size = -1;
        }
        // The elimination works on deep copies of the squaring rows, so buffer keeps the original
        // squaring matrix while matrix is reduced.
        FieldPolynomial[] matrix = new FieldPolynomial[size];
        // index is not touched by the copy loop, so it still equals size - 1 when the identity
        // rows are built below.
        int index = size - 1;
        for (int i = index; i >= 0; i--) {
            FieldPolynomial original = ((FieldPolynomial[]) this.buffer)[i];
            FieldPolynomial copy = new FieldPolynomial();
            copy.field = original.field;
            copy.degree = original.degree;
            int[] coefficients = original.coefficients;
            int[] copied = new int[coefficients.length];
            System.arraycopy(coefficients, 0, copied, 0, coefficients.length);
            copy.coefficients = copied;
            matrix[i] = copy;
        }
        this.source = new FieldPolynomial[size];
        FiniteField matrixField;
        // Starts the inverse from the identity matrix.
        while (true) {
            matrixField = (FiniteField) this.holder;
            if (index < 0) {
                break;
            }
            FieldPolynomial[] inverse = (FieldPolynomial[]) this.source;
            FieldPolynomial unit = new FieldPolynomial();
            unit.field = matrixField;
            // Identity row index has a single 1 at position index, that is, the monomial x^index.
            unit.degree = index;
            unit.coefficients = new int[index + 1];
            unit.coefficients[index] = 1;
            inverse[index] = unit;
            index--;
        }
        // Gauss-Jordan elimination applied to both matrices.
        for (int column = 0; column < size; column++) {
            // A zero pivot is swapped with the first later row that has a nonzero entry in this
            // column. The same rows of source are swapped so both matrices see the same row
            // operations. Setting other to size stops the search after the first swap.
            if (matrix[column].coefficientAt(column) == 0) {
                boolean swapped = false;
                for (int other = column + 1; other < size; other++) {
                    if (matrix[other].coefficientAt(column) != 0) {
                        FieldPolynomial swap = matrix[column];
                        matrix[column] = matrix[other];
                        matrix[other] = swap;
                        FieldPolynomial[] inverse = (FieldPolynomial[]) this.source;
                        FieldPolynomial inverseSwap = inverse[column];
                        inverse[column] = inverse[other];
                        inverse[other] = inverseSwap;
                        other = size;
                        swapped = true;
                    }
                }
                if (!swapped) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            // Scales the pivot row to a leading 1 and applies the same factor to the matching
            // inverse row.
            int pivotInverse = matrixField.inverse(matrix[column].coefficientAt(column));
            FieldPolynomial pivotRow = matrix[column];
            if (!pivotRow.field.isElement(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            pivotRow.coefficients = pivotRow.multiplyCoefficients(pivotRow.coefficients, pivotInverse);
            pivotRow.updateDegree();
            FieldPolynomial inverseRow = ((FieldPolynomial[]) this.source)[column];
            if (!inverseRow.field.isElement(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            inverseRow.coefficients = inverseRow.multiplyCoefficients(inverseRow.coefficients, pivotInverse);
            inverseRow.updateDegree();
            // Uses the pivot row, scaled by each other row's entry in this column, to eliminate
            // that entry, mirroring each step on source. The pivot row itself is never changed
            // inside this loop, so every scaled copy comes from the same row. When the loop ends,
            // source holds the identity transformed by the same operations, which is the inverse
            // of the squaring matrix.
            for (int other = 0; other < size; other++) {
                if (other != column) {
                    int coefficient = matrix[other].coefficientAt(column);
                    if (coefficient != 0) {
                        FieldPolynomial sourceRow = matrix[column];
                        FiniteField sourceField = sourceRow.field;
                        if (!sourceField.isElement(coefficient)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaled = sourceRow.multiplyCoefficients(sourceRow.coefficients, coefficient);
                        FieldPolynomial scaledRow = new FieldPolynomial(sourceField, scaled);
                        FieldPolynomial sourceInverseRow = ((FieldPolynomial[]) this.source)[column];
                        FiniteField inverseField = sourceInverseRow.field;
                        if (!inverseField.isElement(coefficient)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaledInverse = sourceInverseRow.multiplyCoefficients(sourceInverseRow.coefficients, coefficient);
                        FieldPolynomial scaledInverseRow = new FieldPolynomial(inverseField, scaledInverse);
                        FieldPolynomial targetRow = matrix[other];
                        targetRow.coefficients = targetRow.addCoefficients(targetRow.coefficients, scaledRow.coefficients);
                        targetRow.updateDegree();
                        FieldPolynomial targetInverseRow = ((FieldPolynomial[]) this.source)[other];
                        targetInverseRow.coefficients = targetInverseRow.addCoefficients(
                                targetInverseRow.coefficients, scaledInverseRow.coefficients);
                        targetInverseRow.updateDegree();
                    }
                }
            }
        }
    }

    /**
     * Plain value holder; only holder is set.
     */
    public ProviderFactory(Object value, int kind) {
        this.kind = kind;
        this.extra = null;
        this.buffer = null;
        this.source = null;
        this.holder = value;
    }

    /**
     * Provider-backed factory; the holder module is only null-checked in get(), and the three
     * providers feed the built object.
     */
    public ProviderFactory(Object module, Provider2 firstProvider, Provider2 secondProvider,
            Provider2 thirdProvider, int kind) {
        this.kind = kind;
        this.holder = module;
        this.extra = firstProvider;
        this.buffer = secondProvider;
        this.source = thirdProvider;
    }

    /**
     * Kind 29; ignoredText and ignoredFlag are discarded.
     */
    public ProviderFactory(String holderText, String extraText, String ignoredText, String bufferText,
            String sourceText, boolean ignoredFlag) {
        this.kind = 29;
        this.holder = holderText;
        this.extra = extraText;
        this.buffer = bufferText;
        this.source = sourceText;
    }

    public ProviderFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 19:
                {
                    // Background thread that clears released references.
                    Executor executor = Executors.newSingleThreadExecutor(new BackgroundThreadFactory());
                    // extra maps each key to its ResourceReference. buffer is the queue that
                    // putReference registers every reference with.
                    this.extra = new HashMap<>();
                    this.buffer = new ReferenceQueue<>();
                    this.holder = executor;
                    executor.execute(new androidx.activity.e_2(this, 11));
                    return;
                }
            case 27:
                this.holder = new IndexedArrayMap(0, 0);
                this.extra = new SparseArray<>();
                this.buffer = new LongKeyMap();
                this.source = new IndexedArrayMap(0, 0);
                return;
            default:
                // The default kind holds the dependency graph that visit walks: extra maps a node
                // to the list of nodes it depends on.
                this.holder = new ObjectPool(10);
                this.extra = new SimpleMap();
                this.buffer = new ArrayList<>();
                this.source = new HashSet<>();
                return;
        }
    }

    /**
     * Kind 16; holder maps each class to its value, and toString prints that map.
     */
    public ProviderFactory(w_2 mediator, OsSchemaInfo schemaInfo) {
        this.kind = 16;
        this.holder = new ConcurrentHashMap<>();
        this.extra = new HashMap<>();
        this.buffer = mediator;
        this.source = schemaInfo;
    }

    // Indexes every emoji of the metadata list by its codepoints.
    public ProviderFactory(Typeface typeface, EmojiMetadataList metadataList) {
        this.kind = 3;
        this.source = typeface;
        this.holder = metadataList;
        this.buffer = new u_2(1024);
        // Field 6 is read as a FlatBuffers vector. The int at the field points relative to itself
        // to the vector, whose first int is the element count. An absent field has offset 0 and
        // yields an empty list.
        int listOffset = metadataList.fieldOffset(6);
        int listLength;
        if (listOffset != 0) {
            int vectorStart = listOffset + metadataList.position;
            int vectorPosition = ((ByteBuffer) metadataList.buffer).getInt(vectorStart) + vectorStart;
            listLength = ((ByteBuffer) metadataList.buffer).getInt(vectorPosition);
        } else {
            listLength = 0;
        }
        this.extra = new char[listLength * 2];
        int countOffset = metadataList.fieldOffset(6);
        int count;
        if (countOffset != 0) {
            int vectorStart = countOffset + metadataList.position;
            int vectorPosition = ((ByteBuffer) metadataList.buffer).getInt(vectorStart) + vectorStart;
            count = ((ByteBuffer) metadataList.buffer).getInt(vectorPosition);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            q_2 emoji = new q_2(this, index);
            EmojiMetadataItem item = emoji.c();
            int idOffset = item.fieldOffset(4);
            // An item without field 4 is treated as codepoint 0.
            int codepoint = idOffset != 0 ? ((ByteBuffer) item.buffer).getInt(idOffset + item.position) : 0;
            int charIndex = index * 2;
            Character.toChars(codepoint, (char[]) this.extra, charIndex);
            // A codepoint length of 0 is rejected here, before it would become an end index of -1
            // below.
            Checks.require(emoji.b() > 0, "invalid metadata codepoint length");
            int end = emoji.b() - 1;
            ((u_2) this.buffer).a(emoji, 0, end);
        }
    }

    /**
     * Kind 14 adapts a platform ActionMode.Callback to compat action modes. buffer caches one
     * wrapper per mode, and source caches one Menu wrapper per compat menu.
     */
    public ProviderFactory(Context context, ActionMode.Callback callback) {
        this.kind = 14;
        this.extra = context;
        this.holder = callback;
        this.buffer = new ArrayList<>();
        this.source = new SimpleMap();
    }

    /**
     * Kind 4 carries the arguments of the event that publishEvent posts; tag is not stored.
     */
    public ProviderFactory(ProfileViewModel viewModel, ArrayList items, Boolean primaryFlag,
            Boolean secondaryFlag, String tag) {
        this.kind = 4;
        this.source = viewModel;
        this.holder = items;
        this.extra = primaryFlag;
        this.buffer = secondaryFlag;
    }

    /**
     * Synchronized, so concurrent first calls build only one instance. Later calls return that
     * instance and ignore their arguments.
     */
    public static synchronized ProviderFactory getInstance(Context context,
            ComponentFactory2 factory) {

        if (instance != null) {
            return instance;
        }

        ProviderFactory ins = new ProviderFactory(0, false);

        // The trackers get the application context so the singleton does not keep the caller's
        // context reachable.
        Context appContext = context.getApplicationContext();
        ins.holder = new ChargingTracker(appContext, factory);
        ins.extra = new BatteryLevelTracker(appContext, factory);
        ins.buffer = new NetworkStateTracker(appContext, factory);
        ins.source = new StorageTracker(appContext, factory);

        instance = ins;

        return instance;
    }

    public ActionModeWrapper getMenuWrapper(CompatActionMode mode) {
        ArrayList variable = (ArrayList) this.buffer;

        int j = variable.size();

        // Wrappers are matched by identity with the compat mode, so each mode always gets the same
        // wrapper, and the callback sees one stable ActionMode object.
        for (int i = 0 ; i < j; i++) {
            ActionModeWrapper v = (ActionModeWrapper) variable.get(i);

            if (v == null || v.wrappedMode != mode) {
                continue;
            }

            return v;
        }

        ActionModeWrapper wrapper = new ActionModeWrapper((Context) extra, mode);

        variable.add(wrapper);

        return wrapper;
    }

    /**
     * For each chain i, derives the chain start from the secret key seed and runs the full chain
     * of winternitzParameter - 1 steps. address is replaced on every pass, but only chain changes.
     * Layer, tree, otsIndex, hashIndex and keyAndMask are carried from the caller's address.
     */
    public MultiTypeHolder generatePublicKey(HashAddress address) {

        HashParams params = (HashParams) this.holder;

        byte[][] data = new byte[params.chainCount][];

        for (int i = 0; i < params.chainCount; i++) {

            AddressBuilder chainAddressBuilder = new AddressBuilder(1);

            chainAddressBuilder.layer = address.layer;
            chainAddressBuilder.tree = address.tree;
            chainAddressBuilder.otsIndex = address.otsIndex;
            chainAddressBuilder.chain = i;
            chainAddressBuilder.hashIndex = address.hashIndex;
            chainAddressBuilder.keyAndMask = address.keyAndMask;

            address = new HashAddress(chainAddressBuilder);

            if (i >= 0 && i < params.chainCount) {

                byte[] secretKeySeed = (byte[]) this.buffer;
                byte[] index = com.bumptech.glide.c_2.i0(32, i);

                data[i] = computeChain(
                        ((AlertDialogBuilder) this.extra).keyedHash(secretKeySeed, index),
                        params.winternitzParameter - 1, address);
            } else {
                throw new IllegalArgumentException("index out of bounds");
            }
        }

        return new MultiTypeHolder(params, data);
    }

    /**
     * Applies s chain steps to x, starting at hash index 0. s must be between 0 and
     * winternitzParameter - 1. A negative s never reaches the s == 0 base case, and the recursion
     * is s levels deep. For s == 0, x itself is returned, not a copy.
     */
    public byte[] computeChain(byte[] x, int s, HashAddress address) {

        HashParams params = (HashParams) this.holder;

        int i = params.digestSize;

        if (x.length != i) {
            throw new IllegalArgumentException(Strings.concat(i, "startHash needs to be ", "bytes"));
        }

        address.toBytes();

        if (s > params.winternitzParameter - 1) {
            throw new IllegalArgumentException("max chain length must not be greater than w");
        }

        if (s == 0) {
            return x;
        }

        byte[] z = computeChain(x, s - 1, address);

        // Step s hashes with address hashIndex s - 1. keyAndMask 0 selects the key, and 1 selects
        // the bitmask, both taken from the public seed.
        AddressBuilder keyAddressBuilder = new AddressBuilder(1);

        keyAddressBuilder.layer = address.layer;
        keyAddressBuilder.tree = address.tree;
        keyAddressBuilder.otsIndex = address.otsIndex;
        keyAddressBuilder.chain = address.chain;
        keyAddressBuilder.hashIndex = s - 1;
        keyAddressBuilder.keyAndMask = 0;

        address = new HashAddress(keyAddressBuilder);

        byte[] value = (byte[]) this.source;

        byte[] addressBytes = address.toBytes();

        AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) this.extra;

        byte[] key = alertDialogBuilder.keyedHash(value, addressBytes);

        // Built from the key address, so the mask shares its hashIndex of s - 1 and differs only
        // in keyAndMask.
        AddressBuilder maskAddressBuilder = new AddressBuilder(1);

        maskAddressBuilder.layer = address.layer;
        maskAddressBuilder.tree = address.tree;
        maskAddressBuilder.otsIndex = address.otsIndex;
        maskAddressBuilder.chain = address.chain;
        maskAddressBuilder.hashIndex = address.hashIndex;
        maskAddressBuilder.keyAndMask = 1;

        address = new HashAddress(maskAddressBuilder);

        byte[] bitmask = alertDialogBuilder.keyedHash((byte[]) this.source, address.toBytes());

        byte[] n = new byte[i];

        // The previous chain value is masked byte-wise before the keyed chain hash.
        for (int j = 0; j < i; j++) {
            n[j] = (byte) (z[j] ^ bitmask[j]);
        }

        if (key.length != alertDialogBuilder.digestSize) {
            throw new IllegalArgumentException("wrong key length");
        }

        if (n.length != alertDialogBuilder.digestSize) {
            throw new IllegalArgumentException("wrong in length");
        }

        return alertDialogBuilder.chainHash(0, key, n);
    }

    /**
     * A null secretKeySeed throws NullPointerException from the length read before publicSeed is
     * checked. Both arrays are stored without copying, so later changes by the caller show
     * through.
     */
    public void setSeeds(byte[] secretKeySeed, byte[] publicSeed) {

        int length = secretKeySeed.length;

        int digestSize = ((HashParams) this.holder).digestSize;

        if (length != digestSize) {
            throw new IllegalArgumentException(
                    "size of secretKeySeed needs to be equal to size of digest");
        }

        if (publicSeed == null) {
            throw new NullPointerException("publicSeed == null");
        }

        if (publicSeed.length != digestSize) {
            throw new IllegalArgumentException(
                    "size of publicSeed needs to be equal to size of digest");
        }

        this.buffer = secretKeySeed;
        this.source = publicSeed;
    }

    public byte[] prf(byte[] input, HashAddress address) {

        // Only layer, tree and otsIndex are taken from address; chain, hashIndex and keyAndMask
        // are not copied from it.
        AddressBuilder builder = new AddressBuilder(1);

        builder.layer = address.layer;
        builder.tree = address.tree;
        builder.otsIndex = address.otsIndex;

        byte[] key = new HashAddress(builder).toBytes();

        return ((AlertDialogBuilder) this.extra).keyedHash(input, key);
    }

    /**
     * Replacing a key drops the old reference's resource and clears it. Because removeReference
     * returns early once resource is null, the displaced resource is never passed to the release
     * listener.
     */
    public synchronized void putReference(ResourceKey target, CachedResource resource) {

        ResourceReference reference = new ResourceReference(target, resource,
                (ReferenceQueue) this.buffer);

        ResourceReference previous = (ResourceReference) ((HashMap) this.extra).put(
                target, reference);

        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    @Override
    public Object get() {
        // Each branch builds a new object on every call; nothing is cached here. The holder module
        // is only dereferenced through getClass(), so a null module throws NullPointerException
        // before construction.
        switch (this.kind) {
            case 1: {

                UserService userService =
                        (UserService) ((DependencyProvider) this.extra).get();

                IncentiveProgressApi incentiveProgressApi =
                        (IncentiveProgressApi) ((DependencyProvider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((DependencyProvider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new RewardHomePresenter(userPrefsContract, userService,
                        incentiveProgressApi);
            }

            case 5: {

                PointHistoryService pointHistoryService =
                        (PointHistoryService) ((DependencyProvider) this.extra).get();

                UserService userService =
                        (UserService) ((DependencyProvider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((DependencyProvider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new PointHistoryPresenter(pointHistoryService, userService,
                        userPrefsContract);
            }

            case 6: {

                SwitchLoginService switchLoginService =
                        (SwitchLoginService) ((Provider2) this.extra).get();

                ServiceTag serviceTag =
                        (ServiceTag) ((Provider2) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((DependencyProvider) this.source).get();

                ((SettingsHelper) this.holder).getClass();

                return new SwitchLoginPresenter(switchLoginService,
                        serviceTag, userPrefsContract);
            }

            case 8: {

                Application application = (Application) ((DependencyProvider) this.extra).get();

                Retrofit retrofit = (Retrofit) ((DependencyProvider) this.buffer).get();

                UserService userService = (UserService) ((DependencyProvider) this.source).get();

                ((SettingsHelper) this.holder).getClass();

                return new LogoutRepository(retrofit, userService);
            }

            case 9: {

                PrizeDrawWebApi prizeDrawWebApi =
                        (PrizeDrawWebApi) ((DependencyProvider) this.extra).get();

                UserService userService =
                        (UserService) ((DependencyProvider) this.buffer).get();

                IncentiveProgressApi incentiveProgressApi =
                        (IncentiveProgressApi) ((DependencyProvider) this.source).get();

                ((SettingsHelper) this.holder).getClass();

                PrizeDrawPresenter prizeDrawPresenter = new PrizeDrawPresenter(
                        prizeDrawWebApi,
                        userService,
                        incentiveProgressApi
                );

                return prizeDrawPresenter;
            }

            case 10: {

                EReceiptRepository eReceiptRepository =
                        (EReceiptRepository) ((Provider2) this.extra).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((DependencyProvider) this.buffer).get();

                UserService userService =
                        (UserService) ((DependencyProvider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new ActiveEReceiptPresenter(eReceiptRepository,
                        userPrefsContract);
            }

            case 11: {

                Application application = (Application) ((DependencyProvider) this.extra).get();

                Retrofit retrofit = (Retrofit) ((DependencyProvider) this.buffer).get();

                UserService userService =
                        (UserService) ((DependencyProvider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new ActiveEReceiptRepository(retrofit, userService);
            }

            case 12: {

                UserService userService =
                        (UserService) ((DependencyProvider) this.extra).get();

                ScratchCardWebApi webService =
                        (ScratchCardWebApi) ((DependencyProvider) this.buffer).get();

                ScratchCardStore scratchCardStore =
                        (ScratchCardStore) ((DependencyProvider) this.source).get();

                ((SettingsHelper) this.holder).getClass();

                return new ScratchCardPresenter(userService, webService, scratchCardStore);
            }

            case 13: {

                UserService userService =
                        (UserService) ((DependencyProvider) this.extra).get();

                InviteFriendsApi api =
                        (InviteFriendsApi) ((Provider2) this.buffer).get();

                UserPrefsContract prefsCtx =
                        (UserPrefsContract) ((DependencyProvider) this.source).get();

                ((DependencyContainer) this.holder).getClass();

                return new InviteFriendPresenter(userService, api, prefsCtx);
            }

            case 15: {

                IncentiveProgressApi incentiveProgressApi =
                        (IncentiveProgressApi) ((DependencyProvider) this.extra).get();

                UserService userService =
                        (UserService) ((DependencyProvider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((DependencyProvider) this.source).get();

                ((AppModule) this.holder).getClass();

                return new ShelvesPresenter(userPrefsContract, userService, incentiveProgressApi);
            }

            case 17: {

                RewardWebApi rewardWebApi =
                        (RewardWebApi) ((DependencyProvider) this.extra).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((DependencyProvider) this.buffer).get();

                UserService userService =
                        (UserService) ((DependencyProvider) this.source).get();

                ((DialogOkListener) this.holder).getClass();

                return new NotificationPresenter(rewardWebApi, userPrefsContract, userService);
            }

            case 20: {

                MyVouchersWebApi myVouchersWebApi =
                        (MyVouchersWebApi) ((DependencyProvider) this.extra).get();

                UserService userService = (UserService) ((DependencyProvider) this.buffer).get();
                UserPrefsContract userPrefsContract = (UserPrefsContract) ((DependencyProvider) this.source).get();

                ((AppModule) this.holder).getClass();

                VouchersPresenter vouchersPresenter = new VouchersPresenter(
                        userPrefsContract,
                        userService,
                        myVouchersWebApi
                );

                return vouchersPresenter;
            }

            case 21: {

                MyVouchersWebApi myVouchersWebApi =
                        (MyVouchersWebApi) ((DependencyProvider) this.extra).get();

                UserService userService = (UserService) ((DependencyProvider) this.buffer).get();
                UserPrefsContract userPrefsContract = (UserPrefsContract) ((DependencyProvider) this.source).get();

                ((DialogOkListener) this.holder).getClass();

                VouchersCoordinator presenter = new VouchersCoordinator(
                        userPrefsContract,
                        userService,
                        myVouchersWebApi
                );

                return presenter;
            }

            case 22: {

                // Unlike the other kinds, holder here is itself a provider, and buffer is a
                // LazyProvider.
                Executor executor = (Executor) ((Provider2) this.holder).get();

                EventQueueStore eventQueueStore =
                        (EventQueueStore) ((Provider2) this.extra).get();

                WorkPlanner workPlanner =
                        (WorkPlanner) ((LazyProvider) this.buffer).get();

                SyncGuard syncGuard =
                        (SyncGuard) ((Provider2) this.source).get();

                return new WorkSetup(executor, eventQueueStore, workPlanner, syncGuard);
            }

            case 23: {

                FeatureWebApi featureWebApi =
                        (FeatureWebApi) ((DependencyProvider) this.extra).get();

                UserService userService =
                        (UserService) ((DependencyProvider) this.buffer).get();

                UserPrefsContract userPrefsContract =
                        (UserPrefsContract) ((DependencyProvider) this.source).get();

                ((FeatureModule) this.holder).getClass();

                return new FeaturePresenter(featureWebApi, userService, userPrefsContract);
            }

            // Every kind without its own case lands here and expects Provider2 values in extra,
            // buffer and source, and a RepositoryModule in holder.
            default: {

                Retrofit retrofit = (Retrofit) ((Provider2) this.extra).get();

                UserService userService = (UserService) ((Provider2) this.buffer).get();

                Application application = (Application) ((Provider2) this.source).get();

                ((RepositoryModule) this.holder).getClass();

                return new AppRepository(retrofit, userService, application);
            }
        }
    }

    public boolean onActionItemClicked2(CompatActionMode mode,
            MenuItem menuItem) {
        // Menus are cached in source, but a new MenuItemWrapper is made for every click.
        return ((ActionMode.Callback) this.holder).onActionItemClicked(getMenuWrapper(mode),
                new MenuItemWrapper((Context) this.extra,
                        (CompatMenuItem) menuItem));
    }

    public boolean onCreateActionMode2(CompatActionMode mode, CompatMenu compatMenu) {

        ActionModeWrapper wrapper = getMenuWrapper(mode);

        SimpleMap variable = (SimpleMap) this.source;

        // Reuses the Menu wrapper already made for this compat menu, so repeated calls pass the
        // callback the same Menu.
        Menu menu = (Menu) variable.getOrDefault(compatMenu, null);

        if (menu == null) {
            menu = new MenuWrapper((Context) this.extra, compatMenu);
            variable.put(compatMenu, menu);
        }

        return ((ActionMode.Callback) this.holder).onCreateActionMode(wrapper, menu);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void publishEvent() {
        ((ProfileViewModel) this.source).getEventBus().post(
                new IndividualSaveEvent((ArrayList) this.holder,
                        (Boolean) this.extra,
                        (Boolean) this.buffer));
    }

    public void removeReference(ResourceReference reference) {

        Resource resource;

        // The map removal and the resource check happen under the lock. The listener is called
        // after the lock is released, so it can call back into this object without holding its
        // monitor.
        synchronized (this) {

            ((HashMap) this.extra).remove(reference.key);

            if (!reference.cacheable || (resource = reference.resource) == null) {
                return;
            }
        }

        CachedResource cachedResource = new CachedResource(resource, true, false,
                reference.key, (ResourceReleaseListener) this.source);

        ((ResourceReleaseListener) this.source).onResourceReleased(reference.key, cachedResource);
    }

    @Override
    public String toString() {
        // Only kind 16 has a custom form, for example "ColumnIndices[A->x,B->y]". The
        // ConcurrentHashMap is iterated without a lock, so concurrent changes may or may not
        // appear.
        switch (this.kind) {
            case 16:
                StringBuilder stringBuilder = new StringBuilder("ColumnIndices[");

                boolean first = true;
                for (Map.Entry<Class<?>, Object> entry : ((ConcurrentHashMap<Class<?>, Object>) this.holder).entrySet()) {
                    if (!first) {
                        stringBuilder.append(",");
                    }
                    Class<?> key = entry.getKey();
                    stringBuilder.append(key.getSimpleName())
                                 .append("->")
                                 .append(entry.getValue());
                    first = false;
                }
                return stringBuilder.append("]").toString();

            default:
                return super.toString();
        }
    }

    // Depth-first topological sort of the dependency graph.
    public void visit(Object node, ArrayList result, HashSet visiting) {

        boolean contains = result.contains(node);

        if (contains) {
            return;
        }

        boolean contains2 = visiting.contains(node);

        if (contains2) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        visiting.add(node);

        SimpleMap arrayMap = (SimpleMap) this.extra;
        ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(node, null);

        if (arrayList != null) {

            for (int i = 0; i < arrayList.size(); i++) {

                Object obj = arrayList.get(i);

                visit(obj, result, visiting);
            }
        }

        // The node leaves the path before it is recorded, so a node reached later by another route
        // is skipped as done rather than reported as a cycle.
        visiting.remove(node);
        result.add(node);
    }
}
