# Writes the stand-in server's data files (this directory) and src/main/res/raw/reverse_lookup_table.json.
# Run from the project root: python3 stubs/com/calnenia/stubserver/data/make_data.py
#
# Code table (reverse_lookup_table.json), all codes in the Unicode private-use area:
#   n: U+E000 + i  -> the i-th of the 169 hands in RangeHand order ("AA", "AKs", ..., "22")
#   c: U+E200 + j  -> the j-th two-card combo, as the two CardValue short codes (higher rank first)
#   f: U+E800 + k  -> frequency k/100 ("0.00".."1.00")
#   h: U+EC00 + k  -> frequency k/1000 for the half percents ("0.005".."0.995")
# A compressed range is "_"-separated entries "<hand>[<freq>]:<combo>[<freq>]<combo>[<freq>]...";
# a missing frequency code means 1.00.
# An action's own frequency "f" is a percentage (0-100), as app.game.PlayerAction reads it.
import json, os, hashlib
ROOT='.'
DATA=ROOT+'/stubs/com/calnenia/stubserver/data'
os.makedirs(DATA+'/hands', exist_ok=True)
RANKS='23456789TJQKA'
RANK_NAMES=['DEUCE','THREE','FOUR','FIVE','SIX','SEVEN','EIGHT','NINE','TEN','JACK','QUEEN','KING','ACE']
SUITS='scdh'; SUIT_NAMES=['SPADE','CLUB','DIAMOND','HEART']
SHORT='abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ'
# CardValue order: s2..sA, c2..cA, d2..dA, h2..hA
CARDS=[r+s for s in SUITS for r in RANKS]
def short(card): return SHORT[CARDS.index(card)]
def rank(card): return RANKS.index(card[0])
# RangeHand order: 13x13 grid, row i col j; pairs diagonal, suited right, offsuit left
R_DESC=RANKS[::-1]
HANDS=[]
for i in range(13):
    for j in range(13):
        a,b=R_DESC[i],R_DESC[j]
        if i==j: HANDS.append(a+b)
        elif j>i: HANDS.append(a+b+'s')
        else: HANDS.append(b+a+'o')
assert len(HANDS)==169 and HANDS[1]=='AKs' and HANDS[13]=='AKo'
HAND0,COMBO0,FREQ0,HP0=0xE000,0xE200,0xE800,0xEC00
COMBOS=[]
for x in range(52):
    for y in range(x+1,52):
        c1,c2=CARDS[x],CARDS[y]
        if rank(c2)>rank(c1): c1,c2=c2,c1
        COMBOS.append((c1,c2))
assert len(COMBOS)==1326
COMBO_CODE={}
for j,(c1,c2) in enumerate(COMBOS):
    COMBO_CODE[frozenset((c1,c2))]=chr(COMBO0+j)
table={'n':{chr(HAND0+i):h for i,h in enumerate(HANDS)},
       'c':{chr(COMBO0+j):short(c1)+short(c2) for j,(c1,c2) in enumerate(COMBOS)},
       'f':{chr(FREQ0+k):'%.2f'%(k/100) for k in range(101)},
       'h':{chr(HP0+k):'%.3f'%(k/1000) for k in range(5,1000,10)}}
os.makedirs(ROOT+'/src/main/res/raw',exist_ok=True)
with open(ROOT+'/src/main/res/raw/reverse_lookup_table.json','w') as fh:
    json.dump(table,fh,ensure_ascii=True,separators=(',',':'))
def hcode(h): return chr(HAND0+HANDS.index(h))
def fcode(x):
    k=round(x*1000)
    if k%10==0: return chr(FREQ0+k//10)
    return chr(HP0+k)
def combos_of(h):
    a,b=h[0],h[1]
    out=[]
    for s1 in SUITS:
        for s2 in SUITS:
            c1,c2=a+s1,b+s2
            if c1==c2: continue
            if len(h)==2 and SUITS.index(s2)<=SUITS.index(s1): continue
            if len(h)==3 and h[2]=='s' and s1!=s2: continue
            if len(h)==3 and h[2]=='o' and s1==s2: continue
            out.append((c1,c2))
    return out
def hand_of(c1,c2):
    if rank(c2)>rank(c1): c1,c2=c2,c1
    if c1[0]==c2[0]: return c1[0]+c2[0]
    return c1[0]+c2[0]+('s' if c1[1]==c2[1] else 'o')
def compress(freqs, dead):
    """freqs: [(hand, freq)] -> '<hand><freq>:<combo><freq>..._...'"""
    parts=[]
    for h,f in freqs:
        if f<=0: continue
        fc='' if f>=1 else fcode(f)
        combos=''.join(COMBO_CODE[frozenset(c)]+fc for c in combos_of(h) if c[0] not in dead and c[1] not in dead)
        if combos: parts.append(hcode(h)+fc+':'+combos)
    return '_'.join(parts)
def card(c): return {'d':RANK_NAMES[rank(c)],'s':SUIT_NAMES[SUITS.index(c[1])]}
def amt(v): return {'v':round(v,2)}
def hashf(*a):
    return int(hashlib.md5('|'.join(map(str,a)).encode()).hexdigest()[:6],16)/0xFFFFFF
def split(node, hands, n, fixed=None):
    """per hand, n frequencies summing to 1 (two decimals); fixed: {hand: [f...]}"""
    out={}
    for h in hands:
        if fixed and h in fixed: out[h]=fixed[h]; continue
        pick=int(hashf(node.split(':')[0]+node.split(':')[-1],h)*n)  # hashes the counter id (prefix+counter)
        out[h]=[1.0 if i==pick else 0.0 for i in range(n)]
    return out
# ---------- spots ----------
SPOTS=[
 dict(guid='cash-srp-btn-vs-bb', format='CASH', type='SRP', tablesize=6, bigBlind=1, ante=0.0,
      ip='BTN', oop='BB', pot=5.5, stack=97.5, start=100.0, desc='BTN open, BB call',
      pre=[('UTG','FOLD',0),('MP','FOLD',0),('CO','FOLD',0),('BTN','RAISE',2.5),('SB','FOLD',0),('BB','CALL',2.5)],
      ipRange='AA KK QQ JJ TT 99 88 77 66 55 AKs AQs AJs ATs A9s A5s KQs KJs KTs QJs QTs JTs T9s 98s 87s 76s AKo AQo AJo ATo KQo KJo QJo'.split(),
      oopRange='TT 99 88 77 66 55 44 AJs ATs A9s A8s A5s A4s KTs K9s QTs Q9s JTs J9s T9s 98s 87s 76s 65s AJo ATo KJo KTo QJo QTo JTo'.split(),
      deals=[dict(board=['Ks','7d','2c','5h','Jd'], ip=['Ah','Kd'], oop=['Ts','Th'], ipScript=['B33','B75','X'], oopScript=['X','X','B50']),
             dict(board=['9h','8h','4s','2d','Qc'], ip=['Qs','Qd'], oop=['Js','Tc'], ipScript=['B75','X','B75'], oopScript=['X','B50','X'])]),
 dict(guid='mtt-3bet-co-vs-btn', format='MTT', type='THREE_BET', tablesize=8, bigBlind=1, ante=0.125,
      ip='BTN', oop='CO', pot=13.0, stack=34.5, start=40.0, desc='CO open, BTN 3-bet, CO call',
      pre=[('UTG','FOLD',0),('UTG1','FOLD',0),('MP','FOLD',0),('MP1','FOLD',0),('CO','RAISE',2.2),('BTN','RAISE',5.5),('SB','FOLD',0),('BB','FOLD',0),('CO','CALL',5.5)],
      ipRange='AA KK QQ JJ AKs AQs AJs A5s A4s KQs AKo AQo'.split(),
      oopRange='TT 99 88 77 AJs ATs KJs KTs QJs QTs JTs T9s AQo AJo'.split(),
      deals=[dict(board=['Ac','Td','6s','3h','8c'], ip=['Ks','Kh'], oop=['As','Jh'], ipScript=['X','B33','X'], oopScript=['X','X','B75'])]),
 dict(guid='spin-bvb-sb-vs-bb', format='SPIN_AND_GO', type='BVB', tablesize=3, bigBlind=1, ante=0.0,
      ip='BB', oop='SB', pot=4.0, stack=23.0, start=25.0, desc='SB raise, BB call',
      pre=[('BTN','FOLD',0),('SB','RAISE',2.0),('BB','CALL',2.0)],
      ipRange='99 88 77 66 55 44 33 22 A9s A5s K8s Q8s J8s T8s 97s 86s 75s A9o A5o K9o Q9o J9o T8o'.split(),
      oopRange='AA KK QQ JJ TT 99 88 AKs AQs AJs KQs KJs QJs JTs AKo AQo AJo KQo'.split(),
      deals=[dict(board=['Qd','8s','3c','6d','As'], ip=['Jc','8c'], oop=['Kc','Qh'], ipScript=['X','C','X'], oopScript=['B33','B50','X'])]),
]
FLOPS=[['Ks','7d','2c'],['9h','8h','4s'],['Ac','Td','6s'],['7s','6s','5d'],['Qd','8s','3c'],['As','Ks','Qs'],['Jh','Jd','4c'],['5c','5d','5h']]
def classify(f):
    r=sorted([rank(c) for c in f],reverse=True)
    grp=lambda x:'H' if x>=RANKS.index('T') else ('M' if x>=RANKS.index('6') else 'L')
    rep={3:'UNPAIRED',2:'PAIRED',1:'TRIPS'}[len(set(r))]
    suits={1:'MONOTONE',2:'TWO_TONE',3:'RAINBOW'}[len(set(c[1] for c in f))]
    u=sorted(set(r)); straight=len(u)==3 and (u[2]-u[0]<=4 or set(u)<= {12,0,1,2,3})
    return {'cardString':''.join(f),'card1':card(f[0]),'card2':card(f[1]),'card3':card(f[2]),
            'highCardGroup':(['TWO']+RANK_NAMES[1:])[r[0]],'boardCardTypeGroup':''.join(grp(x) for x in r),
            'cardRepeatGroup':rep,'suitGroup':suits,'straight':straight}
def catalog_spot(s, hero=None, villain=None):
    rng=lambda hands:[{'h':h,'f':1.0,'c':','.join(short(a)+short(b) for a,b in combos_of(h))} for h in hands]
    return {'guid':s['guid'],'type':s['type'],'format':s['format'],'playerInPosition':s['ip'],'playerOutOfPosition':s['oop'],
            'hero':hero,'villain':villain,'stacksize':s['stack'],'tablesize':s['tablesize'],'bigBlind':s['bigBlind'],'ante':s['ante'],
            'pot':s['pot'],'preflopStartingStacksize':s['start'],'directory':s['guid'],'shortDescription':s['desc'],'pioServerId':'stub',
            'preflopAction':[dict({'actionType':t,'seat':seat},**({'a':amt(v)} if v else {})) for seat,t,v in s['pre']],
            'inPositionRange':','.join(s['ipRange']),'outOfPositionRange':','.join(s['oopRange']),
            'inPositionRanges':rng(s['ipRange']),'outOfPositionRanges':rng(s['oopRange']),'supportsFlopFiltering':True}
STREETS=['FLOP','TURN','RIVER']
QUAL=['PERFECT','OK','MISTAKE','BLUNDER']
class Gen:
    def __init__(s, spot, deal, heroIsIp, idx):
        s.spot=spot; s.deal=deal; s.ip=heroIsIp; s.counter=0; s.prefix='%d%s'%(idx,'i' if heroIsIp else 'o'); s.cur=s.prefix
        s.heroCards=deal['ip'] if heroIsIp else deal['oop']; s.villCards=deal['oop'] if heroIsIp else deal['ip']
        s.heroScript=deal['ipScript'] if heroIsIp else deal['oopScript']; s.villScript=deal['oopScript'] if heroIsIp else deal['ipScript']
        hr=spot['ipRange'] if heroIsIp else spot['oopRange']; vr=spot['oopRange'] if heroIsIp else spot['ipRange']
        s.heroHand=hand_of(*s.heroCards); s.villHand=hand_of(*s.villCards)
        s.heroRange=s.small(hr,s.heroHand); s.villRange=s.small(vr,s.villHand)
    def small(s, rng, own):
        picked=[h for h in rng if h!=own][:4]
        return [own]+picked
    def nid(s):
        # ':'-separated path: the app takes the id minus its last part as the parent node
        s.counter+=1; s.cur='%s:%d'%(s.cur,s.counter); return s.cur
    def dead(s, street): return set(s.deal['board'][:3+street])
    def action(s, who, act, street, pot, stack, pip, betpct, amount, ev, f, nodeId, rfreq):
        rng=s.heroRange if who=='hero' else s.villRange
        fr=[(h,rfreq[h]) for h in rng]
        a={'action':act,'a':amt(amount),'pip':amt(pip),'s':amt(stack),'ev':round(ev,2),'f':round(f*100,1),'n':nodeId,
           'cAR':compress(fr,s.dead(street))}
        if betpct is not None: a['b']=betpct
        return a
    def weights(s, rng, street):
        return '_'.join(p for p in [compress([(h,1.0 if h in (s.heroHand,s.villHand) or hashf(s.prefix,street,h)>0.3 else 0.5)],s.dead(street)) for h in rng] if p)
    def street(s, st, pot, hs, vs):
        if st>=3: return []
        board=s.deal['board'][:3+st]
        nodes=[{'type':'NEW_STREET','street':STREETS[st],'boardCards':[card(c) for c in board],'pot':amt(pot),
                'hero':{'s':amt(hs),'pip':amt(0)},'villain':{'s':amt(vs),'pip':amt(0)}}]
        if s.ip:
            nodes+=s.villainFirst(st,pot,hs,vs)
        else:
            nodes+=s.heroFirst(st,pot,hs,vs,depth=st)
        return nodes
    def villNode(s, st, pot, hs, vs, heroState, options, chosen, amounts):
        """options: list of (act, betpct, amount)"""
        nodeId=s.nid(); fr=split(nodeId,s.villRange,len(options),{s.villHand:[1.0 if i==chosen else 0.0 for i in range(len(options))]})
        acts=[]
        for i,(act,b,am) in enumerate(options):
            acts.append(s.action('villain',act,st,pot+am,vs-am,am,b,am,round(1.5-0.4*i,2),fr[s.villHand][i],nodeId,{h:fr[h][i] for h in s.villRange}))
        ch=acts[chosen]; others=[a for i,a in enumerate(acts) if i!=chosen]
        return {'type':'VILLAIN_ACTION','hero':heroState,'action':ch,'otherActions':others,'pot':amt(pot+amounts),
                'wF':s.weights(s.villRange,st),'iWFS':True}
    def heroChoice(s, st, pot, hs, vs, villainState, facing, options, best, conts):
        """options: list of (act, betpct, amount); conts: function(index)->path"""
        nodeId=s.nid()
        order=[best]+[i for i in range(len(options)) if i!=best]
        qual={i:QUAL[min(k,3)] for k,i in enumerate(order)}
        heroF={i:[0.6,0.3,0.1,0.0][min(k,3)] for k,i in enumerate(order)}
        fixed={s.heroHand:[heroF[i] for i in range(len(options))]}
        fr=split(nodeId,s.heroRange,len(options),fixed)
        decs=[]
        for i,(act,b,am) in enumerate(options):
            s.cur=nodeId
            evs={'PERFECT':0,'OK':-0.2,'MISTAKE':-1.0,'BLUNDER':-3.0}
            ha=s.action('hero',act,st,pot,hs-am,am,b,am,round(2.0+evs[qual[i]],2),heroF[i],nodeId,{h:fr[h][i] for h in s.heroRange})
            decs.append({'h':ha,'pot':amt(pot+am),'decisionType':qual[i],'path':conts(i)})
        n={'type':'HERO_CHOICE','villain':villainState,'pot':amt(pot),'stacksize':amt(hs),'pip':amt(facing),
           'availableDecisions':decs,'wF':s.weights(s.heroRange,st),'iWFS':True}
        if facing>0: n['betSizePercent']=round(facing/(pot-facing),2)
        return n
    def cont(s, q, depth):
        return q=='PERFECT' or (q=='OK' and depth==0)
    def heroFirst(s, st, pot, hs, vs, depth):
        script=s.heroScript[st]
        b33=round(pot*0.33,2); b75=round(pot*0.75,2)
        opts=[('CHECK',None,0),('BET',0.33,b33),('BET',0.75,b75)]
        best={'X':0,'B33':1,'B75':2}.get(script,0)
        quals=s.quals(len(opts),best)
        def c(i):
            if not s.cont(quals[i],depth): return []
            act,b,am=opts[i]
            if act=='CHECK':
                vb=s.villScript[st].startswith('B')
                heroState={'action':'CHECK','s':amt(hs),'pip':amt(0)}
                if not vb:
                    vn=s.villNode(st,pot,hs,vs,heroState,[('CHECK',None,0),('BET',0.5,round(pot*0.5,2))],0,0)
                    return [vn]+s.street(st+1,pot,hs,vs)
                vbet=round(pot*0.5,2)
                vn=s.villNode(st,pot,hs,vs,heroState,[('CHECK',None,0),('BET',0.5,vbet)],1,vbet)
                return [vn]+[s.facingBet(st,pot+vbet,hs,vs-vbet,vbet,0.5,depth+1)]
            heroState={'action':'BET','b':b,'s':amt(hs-am),'pip':amt(am)}
            vn=s.villNode(st,pot+am,hs-am,vs,heroState,[('CALL',None,am),('FOLD',None,0)],0,am)
            return [vn]+s.street(st+1,pot+2*am,hs-am,vs-am)
        villainState={'s':amt(vs),'pip':amt(0)}
        return [s.heroChoice(st,pot,hs,vs,villainState,0,opts,best,c)]
    def quals(s,n,best):
        order=[best]+[i for i in range(n) if i!=best]
        return {i:QUAL[min(k,3)] for k,i in enumerate(order)}
    def facingBet(s, st, pot, hs, vs, vbet, pct, depth):
        """hero faces a villain bet of vbet; pot includes it"""
        script=s.heroScript[st]
        raise_to=round(vbet*3,2)
        opts=[('FOLD',None,0),('CALL',None,vbet),('RAISE',None,raise_to)]
        best={'F':0,'C':1,'R':2}.get(script,1)
        quals=s.quals(3,best)
        def c(i):
            if not s.cont(quals[i],depth): return []
            act,b,am=opts[i]
            if act=='FOLD': return []
            if act=='CALL': return s.street(st+1,pot+vbet,hs-vbet,vs)
            heroState={'action':'RAISE','s':amt(hs-am),'pip':amt(am)}
            return [s.villNode(st,pot+am,hs-am,vs,heroState,[('FOLD',None,0),('CALL',None,am-vbet)],0,0)]
        villainState={'action':'BET','b':pct,'s':amt(vs),'pip':amt(vbet)}
        return s.heroChoice(st,pot,hs,vs,villainState,vbet,opts,best,c)
    def villainFirst(s, st, pot, hs, vs):
        vscript=s.villScript[st]
        heroState={'s':amt(hs),'pip':amt(0)}
        if vscript.startswith('B'):
            pct=int(vscript[1:])/100; vbet=round(pot*pct,2)
            vn=s.villNode(st,pot,hs,vs,heroState,[('CHECK',None,0),('BET',pct,vbet)],1,vbet)
            return [vn, s.facingBet(st,pot+vbet,hs,vs-vbet,vbet,pct,st)]
        vn=s.villNode(st,pot,hs,vs,heroState,[('CHECK',None,0),('BET',0.5,round(pot*0.5,2))],0,0)
        script=s.heroScript[st]
        b33=round(pot*0.33,2); b75=round(pot*0.75,2)
        opts=[('CHECK',None,0),('BET',0.33,b33),('BET',0.75,b75)]
        best={'X':0,'B33':1,'B75':2}.get(script,0)
        quals=s.quals(3,best)
        def c(i):
            if not s.cont(quals[i],st): return []
            act,b,am=opts[i]
            if act=='CHECK': return s.street(st+1,pot,hs,vs)
            heroState2={'action':'BET','b':b,'s':amt(hs-am),'pip':amt(am)}
            v2=s.villNode(st,pot+am,hs-am,vs,heroState2,[('CALL',None,am),('FOLD',None,0)],0,am)
            return [v2]+s.street(st+1,pot+2*am,hs-am,vs-am)
        villainState={'action':'CHECK','s':amt(vs),'pip':amt(0)}
        return [vn, s.heroChoice(st,pot,hs,vs,villainState,0,opts,best,c)]
    def spotdata(s):
        sp=s.spot
        heroSeat=sp['ip'] if s.ip else sp['oop']; villSeat=sp['oop'] if s.ip else sp['ip']
        return {'availableSpot':{'guid':sp['guid'],'hero':heroSeat,'villain':villSeat},'flopClassification':classify(s.deal['board'][:3]),
                'metadata':{'spotGuid':sp['guid'],'bigBlind':sp['bigBlind'],'tablesize':sp['tablesize'],
                            'hero':{'card1':card(s.heroCards[0]),'card2':card(s.heroCards[1]),'position':heroSeat},
                            'villain':{'card1':card(s.villCards[0]),'card2':card(s.villCards[1]),'position':villSeat}},
                'path':s.street(0,sp['pot'],sp['stack'],sp['stack'])}
for sp in SPOTS:
    pairs=[]
    for i,d in enumerate(sp['deals']):
        pairs.append({'ipSpot':Gen(sp,d,True,i).spotdata(),'oopSpot':Gen(sp,d,False,i).spotdata()})
    with open(DATA+'/hands/%s.json'%sp['guid'],'w') as fh:
        json.dump(pairs,fh,ensure_ascii=False,separators=(',',':'))
with open(DATA+'/available_spots.json','w') as fh:
    json.dump({'spots':[catalog_spot(s) for s in SPOTS]},fh,ensure_ascii=False,separators=(',',':'))
with open(DATA+'/classifications.json','w') as fh:
    json.dump([classify(f) for f in FLOPS],fh,indent=1)
# ---------- EQ/EV default result ----------
def points(hands, seed):
    pts=[]; o=0
    for h in hands:
        for c1,c2 in combos_of(h)[:1]:
            ev=round(-5+15*hashf(seed,c1,c2),2)
            pts.append({'c1':card(c1),'c2':card(c2),'ev':ev,'f':round(hashf(seed,'f',c1,c2),2)})
    pts.sort(key=lambda p:-p['ev'])
    for i,p in enumerate(pts): p['o']=i
    return pts
def pie(pts):
    evs=[p['ev'] for p in pts]; n=len(evs)
    bands=[('STRONG',6,100),('GOOD',2,6),('WEAK',-1,2),('TRASH',-100,-1)]
    return {'slices':[{'strengthClass':c,'minValue':lo,'maxValue':hi,'percentageFrom0To100':round(100*sum(1 for e in evs if lo<=e<hi)/n,1)} for c,lo,hi in bands]}
def agg(hands, seed):
    return [{'h':('_a'+h if h[0].isdigit() else h),'aEv':round(-5+15*hashf(seed,h),2)} for h in hands]
IPH='AA KK AKs KQs 98s AQo'.split(); OOPH='JJ 99 ATs QJs T9s KQo'.split()
def side(seed):
    d={}
    for who,hs in (('ip',IPH),('oop',OOPH)):
        ev=points(hs,seed+who+'ev'); eq=points(hs,seed+who+'eq')
        for p in eq: p['ev']=round((p['ev']+5)/15*100,1)
        d[who+'Evs']=ev; d[who+'Eqs']=eq; d[who+'EvPie']=pie(ev); d[who+'EqPie']=pie([dict(p,ev=p['ev']/10-1) for p in eq])
    return d
eq=dict(streetType='FLOP',playerType='HERO',nodeId='',spotId='',preflopActionId='',boardCardsStringRepresentation='',**side('all'))
eq['ipAggregatedEvCombos']=agg(IPH,'ipev'); eq['oopAggregatedEvCombos']=agg(OOPH,'oopev')
eq['ipAggregatedEqCombos']=agg(IPH,'ipeq'); eq['oopAggregatedEqCombos']=agg(OOPH,'oopeq')
eq['eqEvForActionResults']=[dict(a='CHECK',b=0,**side('check')),dict(a='BET',b=0.33,**side('bet'))]
with open(DATA+'/eqev.json','w') as fh: json.dump(eq,fh,separators=(',',':'))
community=[
 {'title':'Postflop+ Discord','blurb':'Talk spots and ranges with other players.','platform':'ANDROID','type':'DISCORD','appInstalledUrl':'https://discord.example/postflopplus','appNotInstalledUrl':'https://discord.example/postflopplus','startTimeInMillisFromEpoch':0,'endTimeInMillisFromEpoch':0},
 {'title':'Postflop+ on YouTube','blurb':'Hand reviews and solver walkthroughs.','platform':'ANDROID','type':'YOUTUBE','appInstalledUrl':'https://youtube.example/postflopplus','appNotInstalledUrl':'https://youtube.example/postflopplus','startTimeInMillisFromEpoch':0,'endTimeInMillisFromEpoch':0},
 {'title':'Postflop+ news','blurb':'Release notes and training tips.','platform':'ANDROID','type':'WEB','appInstalledUrl':'https://postflopplus.example/news','appNotInstalledUrl':'https://postflopplus.example/news','startTimeInMillisFromEpoch':0,'endTimeInMillisFromEpoch':0}]
with open(DATA+'/community.json','w') as fh: json.dump(community,fh,indent=1)
tv={'title':'Postflop+ TV','message':'Live hand review: single raised pots','twitchChannel':'postflopplus','youtubeUrl':'https://www.youtube.com/watch?v=postflopLive','youtubeChannelId':'postflopplus','channelName':'Postflop+ TV','longHtmlDescription':'<p>Live review of <b>BTN vs BB</b> single raised pots.</p>','streamingPlatformType':'YOUTUBE'}
with open(DATA+'/tv_schedule.json','w') as fh: json.dump(tv,fh,indent=1)
